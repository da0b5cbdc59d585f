/*
 * Plain XML placed where the metadata file is expected must fail both through the facade and
 * through a direct load. When the file is missing, first use creates it, along with any missing
 * parent folders, in a form that hides the system code and can be read back.
 */
package br.gov.tordetra.atualizartabela.tabela;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.gov.tordetra.atualizartabela.AmbienteTeste;
import br.gov.tordetra.atualizartabela.excecao.ExcecaoGerarMetadadosTabelasLocal;
import br.gov.tordetra.atualizartabela.excecao.ExcecaoLerMetadadosTabelas;
import br.gov.tordetra.atualizartabela.fachada.SistemaTabelas;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MetadadosLocalTest {

	@TempDir
	Path pasta;

	@Test
	void criaNoPrimeiroUsoOArquivoCriptografadoELeDeVolta() throws Exception {
		AmbienteTeste.configurar(pasta);
		// The file holds readable XML, so reading it is expected to fail.
		Files.write(pasta.resolve("metadados.dat"), "<sistema cod=\"X\"><tabelas/></sistema>".getBytes(StandardCharsets.UTF_8));
		assertThrows(ExcecaoGerarMetadadosTabelasLocal.class, SistemaTabelas::getTabelasExistentes);
		assertThrows(ExcecaoLerMetadadosTabelas.class, LeitorMetadadosTabelasLocal::carregarMetadadosLocal);

		AmbienteTeste.configurar(pasta.resolve("nova/sub"));
		Path arquivo = pasta.resolve("nova/sub/metadados.dat");

		assertTrue(SistemaTabelas.getTabelasExistentes().isEmpty());
		byte[] gravado = Files.readAllBytes(arquivo);
		// ISO-8859-1 maps each byte to exactly one char, so the search over the raw bytes loses
		// nothing. The code's absence shows the file is not stored as plain text.
		assertFalse(new String(gravado, StandardCharsets.ISO_8859_1).contains(AmbienteTeste.COD_SISTEMA));

		LeitorMetadadosTabelasLocal.carregarMetadadosLocal();
		LeitorMetadadosTabelasLocal lido = LeitorMetadadosTabelasLocal.obterMetadadosLocal();
		assertEquals(AmbienteTeste.COD_SISTEMA, lido.getCodSistema());
		assertTrue(lido.verificarPermissoesEscritaNoMetadadosLocal());
	}
}
