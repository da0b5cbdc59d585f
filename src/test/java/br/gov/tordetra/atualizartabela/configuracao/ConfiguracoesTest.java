/*
 * Checks the configuration singleton in three states. It starts with the bundled defaults, and a
 * configuration loaded from a stream replaces them. Loading broken XML or a missing resource fails
 * with ExcecaoLerConfiguracao and keeps the previous configuration.
 */
package br.gov.tordetra.atualizartabela.configuracao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import br.gov.tordetra.atualizartabela.excecao.ExcecaoLerConfiguracao;
import br.gov.tordetra.atualizartabela.fachada.SistemaTabelas;
import br.gov.tordetra.atualizartabela.xmlbind.configuracao.Configuracao;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class ConfiguracoesTest {

	@Test
	void carregaAConfiguracaoPadraoEADeUmaStream() throws Exception {
		// This reads the singleton's current configuration, so the default checks hold only while
		// nothing earlier in the same run has loaded another one.
		Configuracao padrao = Configuracoes.obterUnicaInstancia().getConfiguracaoAtualizador();
		assertEquals("TORDETRA", padrao.getCodSistema());
		assertEquals("tabelas/arquivos", padrao.getDiretorioArquivos());

		// This document omits diretorioArquivos, so only the two given fields are checked.
		SistemaTabelas.carregarConfiguracao(stream("<configuracao><codSistema>OUTRO</codSistema>"
				+ "<caminhoMetadados>m.dat</caminhoMetadados></configuracao>"));
		Configuracao lida = Configuracoes.obterUnicaInstancia().getConfiguracaoAtualizador();
		assertEquals("OUTRO", lida.getCodSistema());
		assertEquals("m.dat", lida.getCaminhoMetadados());
	}

	@Test
	void umArquivoQuebradoDaExcecaoLerConfiguracaoEMantemAConfiguracaoAnterior() throws Exception {
		Configuracao anterior = Configuracoes.obterUnicaInstancia().getConfiguracaoAtualizador();
		assertThrows(ExcecaoLerConfiguracao.class, () -> SistemaTabelas.carregarConfiguracao(stream("<configuracao>")));
		assertThrows(ExcecaoLerConfiguracao.class,
				() -> Configuracoes.obterUnicaInstancia().carregarConfiguracao("/configuracoes/inexistente.xml"));
		// Configuracao does not override equals, so this checks that the very same object is still
		// held.
		assertEquals(anterior, Configuracoes.obterUnicaInstancia().getConfiguracaoAtualizador());
	}

	private static ByteArrayInputStream stream(String xml) {
		return new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8));
	}
}
