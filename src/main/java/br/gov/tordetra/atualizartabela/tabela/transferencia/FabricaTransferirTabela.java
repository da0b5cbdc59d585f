/*
 * Creates an HTTP table transfer and hands it back as a progressive action. Calling copiarTabela
 * only configures it; the download happens when the caller runs the returned action.
 */
package br.gov.tordetra.atualizartabela.tabela.transferencia;

import br.gov.tordetra.atualizartabela.excecao.ExcecaoTransferenciaTabela;
import br.gov.tordetra.atualizartabela.xmlbind.sistema.Tabela;
import br.gov.tordetra.comum.progresso.AcaoProgressiva;

public class FabricaTransferirTabela {

	public static AcaoProgressiva getTransferidorTabelaAcaoProgressiva(
			String urlBase, String codSistema, Tabela tabela) {
		// Always the HTTP variant. The directory copier is not chosen here.
		ITransferirTabela t = new ThreadTransferirTabelaHttp();
		try {
			t.copiarTabela(urlBase, codSistema, tabela);
		} catch (ExcecaoTransferenciaTabela e) {
			e.printStackTrace();
		}
		// The cast holds because ThreadTransferirTabelaHttp extends AcaoProgressiva.
		return (AcaoProgressiva) t;
	}
}
