/*
 * Installs packages through AmbienteTeste and then rereads the local metadata from disk to confirm
 * what was written. The temporary folder is static, so every test shares it, and
 * AmbienteTeste.configurar points at it before each test. For this reason each test uses its own
 * package code (PAC1/PAC2, SINC, APAG) and its own table ids.
 */
package br.gov.tordetra.atualizartabela.tabela;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.gov.tordetra.atualizartabela.AmbienteTeste;
import br.gov.tordetra.atualizartabela.fachada.SistemaTabelas;
import br.gov.tordetra.atualizartabela.xmlbind.sistema.Tabela;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LeitorMetadadosTabelasLocalTest {

	@TempDir
	static Path pasta;

	@BeforeEach
	void configurar() throws Exception {
		AmbienteTeste.configurar(pasta);
	}

	/**
	 * Os metadados são relidos do disco, para conferir o que foi gravado.
	 */
	private static LeitorMetadadosTabelasLocal relido() throws Exception {
		// The file is reloaded before the instance is obtained, so the assertions see what was
		// persisted and not an earlier in-memory state.
		LeitorMetadadosTabelasLocal.carregarMetadadosLocal();
		return LeitorMetadadosTabelasLocal.obterMetadadosLocal();
	}

	@Test
	void atualizarPacotesAcrescentaPacoteETrocaVersaoApagandoOArquivoAntigo() throws Exception {
		// The assertions show each string is package;type;id;version;text. Here PAC1/UF gets id 1
		// and version 3, and PAC1/MUN gets id 2 and version 1.
		AmbienteTeste.instalar("PAC1;UF;1;3;uf v3", "PAC1;MUN;2;1;municipios");
		// The path of the version 3 file is taken before the upgrade, so its removal can be
		// checked afterwards.
		File arquivoAntigo = new File(SistemaTabelas.getCaminho(SistemaTabelas.getTabela("PAC1", "UF")));

		// The second install moves PAC1/UF to version 4 and adds PAC2/UF with id 3. PAC1/MUN is
		// left at version 1.
		AmbienteTeste.instalar("PAC1;UF;1;4;uf v4", "PAC2;UF;3;1;uf do pacote 2");

		LeitorMetadadosTabelasLocal local = relido();
		assertEquals(4, local.getTabela("PAC1", "UF").getVersao());
		assertEquals(1, local.getTabela("PAC1", "MUN").getVersao());
		assertEquals(1, local.getPacote("PAC2").getTabelas().size());
		assertFalse(arquivoAntigo.exists());
		assertTrue(local.verificarIntegridadeTabela(local.getTabela("PAC1", "UF")));
		// UF and MUN are expected as two types, even though UF appears in both packages.
		assertEquals(2, local.getTabelas().getTipos().size());
	}

	@Test
	void sincronizarRetiraAsTabelasSemArquivo() throws Exception {
		AmbienteTeste.instalar("SINC;UF;11;1;uf", "SINC;MUN;12;1;municipios");
		// Deleting MUN's file while its entry stays in the metadata creates the mismatch that
		// sincronizarMetadadosLocal must remove.
		Files.delete(Path.of(SistemaTabelas.getCaminho(SistemaTabelas.getTabela("SINC", "MUN"))));

		LeitorMetadadosTabelasLocal.obterMetadadosLocal().sincronizarMetadadosLocal();

		LeitorMetadadosTabelasLocal local = relido();
		assertNull(local.getTabela("SINC", "MUN"));
		// The table whose file still exists keeps its id 11.
		assertEquals(11, local.getId("SINC", "UF"));
	}

	@Test
	void apagaTabelaETipoDosMetadados() throws Exception {
		AmbienteTeste.instalar("APAG;UF;21;1;uf", "APAG;MUN;22;1;municipios");
		LeitorMetadadosTabelasLocal local = relido();

		local.apagarTabelaDoMetadados(local.getTabela("APAG", "UF"));
		assertNull(relido().getTabela("APAG", "UF"));

		// The metadata is reread after the table deletion, so the type removal works on the
		// persisted state.
		local = relido();
		Tabela municipios = local.getTabela("APAG", "MUN");
		local.apagarTipoDoMetadados(municipios.getTipo());
		local = relido();
		assertEquals(1, local.getTabelas().getTipos().size());
		// The table with id 22 is still present after its type is removed, but it has no type.
		assertNull(local.getTabela(22).getTipo());
	}
}
