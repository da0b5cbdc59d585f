/*
 * Checks that gravarTabela writes a table's whole stream into local/arquivos, even when
 * available() reports 0. It also checks that a table whose type contains "../" is refused with
 * ExcecaoGravarTabela and nothing is written.
 */
package br.gov.tordetra.atualizartabela.tabela.arquivo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import br.gov.tordetra.atualizartabela.AmbienteTeste;
import br.gov.tordetra.atualizartabela.excecao.ExcecaoGravarTabela;
import br.gov.tordetra.atualizartabela.mensagens.Mensagens;
import br.gov.tordetra.atualizartabela.tabela.LeitorMetadadosTabelas;

import java.io.ByteArrayInputStream;
import java.io.FilterInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class UtilArquivoTabelaTest {

	@TempDir
	Path pasta;

	@Test
	void gravaOArquivoDaTabelaERecusaCaminhoForaDaPasta() throws Exception {
		AmbienteTeste.configurar(pasta.resolve("local"));
		byte[] conteudo = new byte[5000];
		for (int i = 0; i < conteudo.length; i++) {
			// Values wrap through the byte range, so the last byte is distinctive. 4999 is
			// 19*256+135, which casts to -121.
			conteudo[i] = (byte) i;
		}
		// The second type is "../../../fora". Its path local/arquivos/P_../../../fora_1 would
		// resolve to local/fora_1, outside the folder.
		LeitorMetadadosTabelas metadados = AmbienteTeste.metadados("P;UF;1;2;x", "P;../../../fora;3;1;y");

		// Como um stream de rede em que os dados ainda não chegaram: available() é 0.
		InputStream lento = new FilterInputStream(new ByteArrayInputStream(conteudo)) {

			@Override
			public int available() {
				return 0;
			}
		};
		UtilArquivoTabela.gravarTabela(metadados.getTabela("P", "UF"), lento);
		// The file name is package_type_version, here P_UF_2, and its size proves all 5000 bytes
		// were read.
		assertEquals(5000, Files.size(pasta.resolve("local/arquivos/P_UF_2")));
		assertEquals(conteudo[4999], Files.readAllBytes(pasta.resolve("local/arquivos/P_UF_2"))[4999]);

		ExcecaoGravarTabela recusa = assertThrows(ExcecaoGravarTabela.class,
				() -> UtilArquivoTabela.gravarTabela(metadados.getTabela(3), new ByteArrayInputStream(conteudo)));
		// The expected message is the error template with %s replaced by the refused path.
		assertEquals(Mensagens.MSG_INT_ERRO_GRAVAR_TABELA.getMensagem().replace("%s", UtilArquivoTabela.getCaminhoArquivo(metadados.getTabela(3))),
				recusa.getMessage());
		assertFalse(Files.exists(pasta.resolve("local/fora_1")));
	}
}
