/*
 * Writes a table's content from an input stream to a file named after the table's identifier,
 * inside the configured files directory. gravarTabela gets the path from getCaminhoArquivo and
 * refuses any path whose canonical form falls outside that directory. It then creates missing
 * parent directories, copies the stream and deletes the partial file if copying fails.
 */
package br.gov.tordetra.atualizartabela.tabela.arquivo;

import br.gov.tordetra.atualizartabela.configuracao.Configuracoes;
import br.gov.tordetra.atualizartabela.excecao.ExcecaoGravarTabela;
import br.gov.tordetra.atualizartabela.mensagens.Mensagens;
import br.gov.tordetra.atualizartabela.xmlbind.sistema.Tabela;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class UtilArquivoTabela {

	public static final int TAMANHO_BUFFER = 2048;

	public static void gravarTabela(Tabela tabela, InputStream stream) throws ExcecaoGravarTabela {
		String caminhoArquivo = getCaminhoArquivo(tabela);
		byte[] byteArray = new byte[TAMANHO_BUFFER];
		int offset = 0;

		File arquivo = new File(caminhoArquivo);
		try {
			if (!estaNoDiretorioArquivos(arquivo)) {
				throw new ExcecaoGravarTabela(Mensagens.MSG_INT_ERRO_GRAVAR_TABELA, caminhoArquivo);
			}
		} catch (IOException e) {
			throw new ExcecaoGravarTabela(Mensagens.MSG_INT_ERRO_GRAVAR_TABELA, e, caminhoArquivo);
		}
		File diretorio = arquivo.getParentFile();
		if(diretorio != null && !diretorio.isDirectory() && !diretorio.mkdirs()) {
			throw new ExcecaoGravarTabela(Mensagens.MSG_INT_ERRO_GRAVAR_TABELA_CRIAR_DIRETORIO, caminhoArquivo);
		}

		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(caminhoArquivo);
			int qtdBytesLidos;
			// The offset stays 0, so each read refills the buffer from its start. The input stream
			// is not closed here, so closing it is left to the caller.
			while ((qtdBytesLidos = stream.read(byteArray, offset, TAMANHO_BUFFER)) != -1) {
				fos.write(byteArray,0,qtdBytesLidos);
			}
		} catch (Exception e) {
			arquivo.delete();
			throw new ExcecaoGravarTabela(Mensagens.MSG_INT_ERRO_GRAVAR_TABELA, e, caminhoArquivo);
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Canonicalizing both sides resolves "..", "." and repeated slashes. With directory /dados,
	 * getCaminhoArquivo gives /dados//T1, which becomes /dados/T1 and passes, while the identifier
	 * ../x becomes /x and is rejected. The trailing separator keeps a sibling directory such as
	 * /dados2 from matching /dados.
	 */
	private static boolean estaNoDiretorioArquivos(File arquivo) throws IOException {
		String base = new File(Configuracoes.obterUnicaInstancia().getConfiguracaoAtualizador().getDiretorioArquivos() + "/").getCanonicalPath();
		if (!base.endsWith(File.separator)) {
			base = base + File.separator;
		}
		return arquivo.getCanonicalPath().startsWith(base);
	}

	public static String getCaminhoArquivo(Tabela tabela) {
		String diretorioArquivos = Configuracoes.obterUnicaInstancia().getConfiguracaoAtualizador().getDiretorioArquivos() + "/";
		return diretorioArquivos + "/" + tabela.getIdentificadorTabela();
	}

}
