/*
 * Hands out one ConsultarVersaoWS instance, created when the class loads, to every caller.
 */
package br.gov.tordetra.atualizartabela.tabela.consultarversao;

public class FabricaConsultarVersao {

	private static IConsultarVersao consultorVersao = new ConsultarVersaoWS();

	public static IConsultarVersao getConsultorVersao() {
		return consultorVersao;
	}

}
