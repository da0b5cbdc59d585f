/*
 * In configuracoes/env_tabble, URL_CONSULTAR_VERSAO overrides the version-query URL and AMBIENTE
 * sets the environment. Without that key, or without the file, the URL falls back to the
 * DordeRa.URL_CONSULTAR_VERSAO constant.
 */
package dordera.atualizadortabela;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class DordeRaTest {

	private static final Path ENV = Path.of("configuracoes/env_tabble");

	@AfterEach
	void apagarEnv() throws Exception {
		// The file is removed so that later tests see the default configuration.
		Files.deleteIfExists(ENV);
	}

	@Test
	void aChaveURL_CONSULTAR_VERSAOApontaOServicoParaOutroServidor() throws Exception {
		Files.createDirectories(ENV.getParent());
		Files.writeString(ENV, "AMBIENTE=TESTES\nURL_CONSULTAR_VERSAO=http://localhost:8080/WsConsulta?wsdl\n");
		assertEquals("http://localhost:8080/WsConsulta?wsdl", DordeRa.obterUrlConsultarVersao());
		assertEquals("TESTES", DordeRa.getEnvironment());

		Files.writeString(ENV, "AMBIENTE=PRODUCAO\n");
		assertEquals(DordeRa.URL_CONSULTAR_VERSAO, DordeRa.obterUrlConsultarVersao());
		Files.delete(ENV);
		assertEquals(DordeRa.URL_CONSULTAR_VERSAO, DordeRa.obterUrlConsultarVersao());
	}
}
