/*
 * Runs a table transfer against a local HttpServer with two endpoints. One endpoint sends no
 * declared length; the other declares more bytes than it sends and then closes. The transfer's run
 * is called directly, and the outcome is read from getExcecao.
 */
package br.gov.tordetra.atualizartabela.tabela.transferencia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import br.gov.tordetra.atualizartabela.AmbienteTeste;
import br.gov.tordetra.atualizartabela.tabela.arquivo.UtilArquivoTabela;
import br.gov.tordetra.atualizartabela.xmlbind.sistema.Tabela;
import br.gov.tordetra.comum.progresso.AcaoProgressiva;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpServer;

/**
 * Transferência de uma tabela de um servidor HTTP que responde sem tamanho ou com menos bytes do que declarou.
 */
class ThreadTransferirTabelaHttpTest {

	private static final byte[] CONTEUDO = "conteudo da tabela".getBytes(StandardCharsets.UTF_8);

	@TempDir
	Path pasta;

	private HttpServer servidor;
	private Tabela tabela;

	@BeforeEach
	void iniciarServidor() throws Exception {
		AmbienteTeste.configurar(pasta);
		Files.createDirectories(pasta.resolve("arquivos"));
		// This table has id 1 and version 3.
		tabela = AmbienteTeste.metadados("BASICO;UF;1;3;x").getTabela(1);
		// Port 0 lets the system choose a free port, which transferir reads back to build the URL.
		servidor = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		servidor.createContext("/sem-tamanho", troca -> {
			// A length of 0 makes HttpServer send a chunked response, so the client receives no
			// Content-Length.
			troca.sendResponseHeaders(200, 0);
			try (OutputStream saida = troca.getResponseBody()) {
				saida.write(CONTEUDO);
			}
		});
		servidor.createContext("/interrompido", troca -> {
			// The server declares 36 bytes, twice the 18 of CONTEUDO, writes only 18 and closes,
			// so the body ends early.
			troca.sendResponseHeaders(200, CONTEUDO.length * 2);
			troca.getResponseBody().write(CONTEUDO);
			troca.close();
		});
		servidor.start();
	}

	@AfterEach
	void encerrarServidor() {
		servidor.stop(0);
	}

	private AcaoProgressiva transferir(String caminho) {
		AcaoProgressiva transferencia = FabricaTransferirTabela.getTransferidorTabelaAcaoProgressiva(
				"http://localhost:" + servidor.getAddress().getPort() + caminho, AmbienteTeste.COD_SISTEMA, tabela);
		// run executes on the test thread, so any failure is already recorded when it returns.
		transferencia.run();
		return transferencia;
	}

	@Test
	void respostaSemTamanhoEGravadaInteira() throws Exception {
		assertNull(transferir("/sem-tamanho").getExcecao());
		assertEquals(new String(CONTEUDO, StandardCharsets.UTF_8), Files.readString(Path.of(UtilArquivoTabela.getCaminhoArquivo(tabela))));
	}

	@Test
	void conexaoQueAcabaAntesDoTamanhoDeclaradoEFalhaDaTransferencia() {
		assertNotNull(transferir("/interrompido").getExcecao());
	}
}
