/*
 * Checks that simply constructing exceptions of the project's exception family appends their
 * messages to the log file. When a cause is given, its message is appended in the form "<message>.
 * original: <cause message>".
 */
package br.gov.tordetra.atualizartabela.log;

import static org.junit.jupiter.api.Assertions.assertTrue;

import br.gov.tordetra.atualizartabela.excecao.ExcecaoGravarTabela;
import br.gov.tordetra.atualizartabela.excecao.ExcecaoTransferenciaTabela;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.logging.Handler;
import java.util.logging.Logger;

import org.junit.jupiter.api.Test;

class LoggerAtualizadorTabelasTest {

	@Test
	void asFalhasDaFamiliaExcecaoVaoParaOArquivoDeLog() throws Exception {
		File log = new File(LoggerAtualizadorTabelas.CAMINHO_ARQUIVO_LOG);
		// Only text written after this size is examined, so log lines from earlier runs cannot
		// satisfy the assertions.
		long tamanhoAntes = log.length();
		// The nanoTime suffix makes each message differ from run to run.
		new ExcecaoGravarTabela("gravar: " + System.nanoTime());
		String comCausa = "transferir: " + System.nanoTime();
		new ExcecaoTransferenciaTabela(comCausa, new IOException("rede caiu"));

		// Root logger handlers may buffer records, so they are flushed before the file is read.
		for (Handler handler : Logger.getLogger("").getHandlers()) {
			handler.flush();
		}
		String novo = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8).substring((int) tamanhoAntes);
		assertTrue(novo.contains("gravar: "), novo);
		assertTrue(novo.contains(comCausa + ". original: rede caiu"), novo);
	}
}
