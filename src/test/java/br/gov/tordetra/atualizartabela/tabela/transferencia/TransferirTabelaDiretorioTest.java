/*
 * Copies a table file laid out as <origem>/<system code>/<package>_<type>_<version> into
 * local/arquivos, running the transfer on its own thread. One test expects a full copy with
 * progress 100, and a recorded failure for a system folder that does not exist. The other test
 * stops the copy early and expects no file to be left behind.
 */
package br.gov.tordetra.atualizartabela.tabela.transferencia;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import br.gov.tordetra.atualizartabela.AmbienteTeste;
import br.gov.tordetra.atualizartabela.tabela.arquivo.UtilArquivoTabela;
import br.gov.tordetra.atualizartabela.xmlbind.sistema.Tabela;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Random;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TransferirTabelaDiretorioTest {

	@TempDir
	Path pasta;

	private Tabela tabela;
	private byte[] conteudo;
	private TransferirTabelaDiretorio transferencia = new TransferirTabelaDiretorio();
	private Thread execucao = new Thread(transferencia);

	@BeforeEach
	void prepararOrigem() throws Exception {
		AmbienteTeste.configurar(pasta.resolve("local"));
		Files.createDirectories(pasta.resolve("local/arquivos"));
		tabela = AmbienteTeste.metadados("FISCAL;UF;10;4;x").getTabela(10);
		// 64 MiB makes the copy last long enough for encerrar to arrive before it ends.
		conteudo = new byte[64 * 1024 * 1024];
		// Seed 1 gives the same content on every run.
		new Random(1).nextBytes(conteudo);
		Files.write(Files.createDirectories(pasta.resolve("origem/TORDETRA")).resolve("FISCAL_UF_4"), conteudo);
		// Setup only prepares the copy; the bytes move once the thread starts.
		transferencia.copiarTabela(pasta.resolve("origem").toString(), "TORDETRA", tabela);
	}

	@Test
	void copiaATabelaDaPastaComProgresso() throws Exception {
		execucao.start();
		execucao.join();

		assertEquals(100, transferencia.getProgresso());
		assertArrayEquals(conteudo, Files.readAllBytes(Path.of(UtilArquivoTabela.getCaminhoArquivo(tabela))));

		TransferirTabelaDiretorio semOrigem = new TransferirTabelaDiretorio();
		semOrigem.copiarTabela(pasta.resolve("origem").toString(), "OUTRO", tabela);
		// For the missing OUTRO folder, the failure is already recorded when copiarTabela returns,
		// without the copy ever running.
		assertNotNull(semOrigem.getExcecao());
	}

	@Test
	void encerrarInterrompeACopiaSemDeixarArquivoParcial() throws Exception {
		execucao.start();
		// encerrar is called right after start, while the large copy is expected to be in
		// progress.
		transferencia.encerrar();
		execucao.join();

		assertFalse(Files.exists(Path.of(UtilArquivoTabela.getCaminhoArquivo(tabela))));
	}
}
