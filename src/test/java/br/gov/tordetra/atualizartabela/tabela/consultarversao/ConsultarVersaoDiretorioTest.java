/*
 * ConsultarVersaoDiretorio ignores its argument, here any string, and returns metadata read from a
 * bundled file. The test checks the system code, the package table count, a table id and a type
 * description.
 */
package br.gov.tordetra.atualizartabela.tabela.consultarversao;

import static org.junit.jupiter.api.Assertions.assertEquals;

import br.gov.tordetra.atualizartabela.tabela.LeitorMetadadosTabelas;

import org.junit.jupiter.api.Test;

class ConsultarVersaoDiretorioTest {

	@Test
	void leOsMetadadosDoArquivoEmbutido() throws Exception {
		LeitorMetadadosTabelas leitor = new ConsultarVersaoDiretorio().consultarVersao("qualquer");
		assertEquals("TORDETRA", leitor.getCodSistema());
		assertEquals(2, leitor.getPacote("FISCAL").getTabelas().size());
		assertEquals(12, leitor.getTabela("GERAL", "PAIS").getId());
		assertEquals("Países", leitor.getTabela("GERAL", "PAIS").getTipo().getDescricao());
	}
}
