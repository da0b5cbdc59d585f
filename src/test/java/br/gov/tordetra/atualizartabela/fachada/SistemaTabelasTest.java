/*
 * Checks SistemaTabelas lookups and disk checks against five tables installed once into a
 * temporary folder. BASICO and EXTRA have UF and MUN, and RESERVA has only UF. The integrity test
 * alters EXTRA UF and deletes RESERVA UF, which changes the shared state for anything that runs
 * after it.
 */
package br.gov.tordetra.atualizartabela.fachada;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.gov.tordetra.atualizartabela.AmbienteTeste;
import br.gov.tordetra.atualizartabela.xmlbind.sistema.Tabela;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SistemaTabelasTest {

	@TempDir
	static Path pasta;

	@BeforeAll
	static void instalarTabelas() throws Exception {
		AmbienteTeste.configurar(pasta);
		AmbienteTeste.instalar("BASICO;UF;1;3;uf", "BASICO;MUN;2;1;municipios", "EXTRA;UF;7;5;uf extra",
				"EXTRA;MUN;8;2;municipios extra", "RESERVA;UF;9;1;uf reserva");
	}

	@Test
	void consultasPorCodigosIdPacoteETipo() {
		// Lookup by package and type codes returns null for an unknown type or package; the Tipo
		// resolves against the declared types.
		Tabela uf = SistemaTabelas.getTabela("BASICO", "UF");
		assertEquals(3, uf.getVersao());
		assertEquals("Unidades", uf.getTipo().getDescricao());
		assertNull(SistemaTabelas.getTabela("BASICO", "MOEDA"));
		assertNull(SistemaTabelas.getTabela("NENHUM", "UF"));

		// getIdTabela signals a missing table with -1 instead of null.
		assertEquals(2, SistemaTabelas.getIdTabela("BASICO", "MUN"));
		assertEquals(-1, SistemaTabelas.getIdTabela("BASICO", "MOEDA"));
		assertEquals(-1, SistemaTabelas.getIdTabela("NENHUM", "UF"));
		assertSame(uf, SistemaTabelas.getTabela(1));
		assertNull(SistemaTabelas.getTabela(99));

		// An unknown package gives null from getTabelasPorPacote, but an unknown type gives an
		// empty list from getTabelasPorTipo. Tables by type come in package order: ids 1, 7, 9.
		assertEquals(List.of("UF", "MUN"), codTipos(SistemaTabelas.getTabelasPorPacote("BASICO")));
		assertNull(SistemaTabelas.getTabelasPorPacote("NENHUM"));
		assertEquals(List.of(1, 7, 9), SistemaTabelas.getTabelasPorTipo("UF").stream().map(Tabela::getId).collect(Collectors.toList()));
		assertTrue(SistemaTabelas.getTabelasPorTipo("MOEDA").isEmpty());
		assertEquals("EXTRA", SistemaTabelas.getPacoteDaTabela(SistemaTabelas.getTabela(7)).getCod());
		// The file is named by the identifier with version, BASICO_UF_3; normalize removes any "."
		// segments in the returned path.
		assertEquals(pasta.resolve("arquivos/BASICO_UF_3"), Path.of(SistemaTabelas.getCaminho(uf)).normalize());
	}

	@Test
	void verificaIntegridadeEExistenciaEmDisco() throws Exception {
		assertTrue(SistemaTabelas.verificarIntegridade(SistemaTabelas.getTabela("BASICO", "MUN")));
		assertTrue(SistemaTabelas.verificarIntegridadeTodasTabelas());
		assertTrue(SistemaTabelas.verificarTodasTabelasExistemEmDisco());
		// A null table is reported as not intact rather than throwing.
		assertFalse(SistemaTabelas.verificarIntegridade(null));

		Tabela alterada = SistemaTabelas.getTabela("EXTRA", "UF");
		// The changed file still exists but fails integrity, which also makes the check over all
		// tables fail.
		Files.writeString(Path.of(SistemaTabelas.getCaminho(alterada)), "uf alterada");
		assertTrue(SistemaTabelas.verificarTabelaExisteEmDisco(alterada));
		assertFalse(SistemaTabelas.verificarIntegridade(alterada));
		assertFalse(SistemaTabelas.verificarIntegridadeTodasTabelas());

		Tabela apagada = SistemaTabelas.getTabela("RESERVA", "UF");
		Files.delete(Path.of(SistemaTabelas.getCaminho(apagada)));
		// A deleted file fails both checks and drops the table from getTabelasExistentes, leaving
		// 4 of the 5.
		assertFalse(SistemaTabelas.verificarTabelaExisteEmDisco(apagada));
		assertFalse(SistemaTabelas.verificarIntegridade(apagada));
		assertFalse(SistemaTabelas.verificarTodasTabelasExistemEmDisco());
		assertFalse(SistemaTabelas.getTabelasExistentes().contains(apagada));
		assertEquals(4, SistemaTabelas.getTabelasExistentes().size());
	}

	private static List<String> codTipos(List<Tabela> tabelas) {
		return tabelas.stream().map(Tabela::getCodTipo).collect(Collectors.toList());
	}
}
