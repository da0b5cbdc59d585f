/*
 * Downloads one table file over HTTP to its local path, as a progressive action. copiarTabela must
 * run first, since it stores the base URL, system code and table that run then reads. run builds
 * the query URL and streams the response in 1,000,000-byte chunks into the file. It updates the
 * transferred byte count that getProgresso reads from another thread. encerrar sets a flag that
 * run checks before each read; when the flag is set, the partial file is deleted. Errors go to
 * registrarExcecao instead of being thrown.
 */
package br.gov.tordetra.atualizartabela.tabela.transferencia;

import br.gov.tordetra.atualizartabela.excecao.ExcecaoTransferenciaTabela;
import br.gov.tordetra.atualizartabela.mensagens.Mensagens;
import br.gov.tordetra.atualizartabela.tabela.arquivo.UtilArquivoTabela;
import br.gov.tordetra.atualizartabela.xmlbind.sistema.Tabela;
import br.gov.tordetra.comum.progresso.AcaoProgressiva;
import br.gov.tordetra.comum.progresso.excecao.ExcecaoAcaoProgressiva;

import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class ThreadTransferirTabelaHttp extends AcaoProgressiva implements
		ITransferirTabela {

	private static int TAMANHO_BUFFER = 1000000;
	
	/**
	 * Holds the total until run replaces it with the connection's content length, so getProgresso
	 * reports 0 before the download starts.
	 */
	private int qtdBytesTotal = 10000000;
	private int qtdBytesTransferidos = 0;
	/**
	 * Volatile so that a call to encerrar from another thread is seen by the run loop before its
	 * next read.
	 */
	private volatile boolean encerrar = false;
	
	private String urlBase;
	private String codSistema;
	private Tabela tabela;
	
	public void encerrar() {
		encerrar = true;
	}

	/**
	 * Float division keeps the fraction before scaling. For example, 2,500,000 of 10,000,000 bytes
	 * gives 0.25 × 100 = 25.
	 */
	public int getProgresso() {
		return (int) (((float) qtdBytesTransferidos / (float) qtdBytesTotal) * 100);
	}

	@Override
	public void copiarTabela(
			String urlBase, String codSistema, Tabela tabela) throws ExcecaoTransferenciaTabela {
		this.urlBase = urlBase;
		this.codSistema = codSistema;
		this.tabela = tabela;		
	}

	/**
	 * The table is fetched by id and version, not by the system code.
	 */
	public void run() {
		FileOutputStream fos = null;
		InputStream is = null;
		String url = urlBase + "?idTabela=" + tabela.getId() + "&versao=" + tabela.getVersao();

		try {
			URL urlArquivo = new URL(url);
			URLConnection conn = urlArquivo.openConnection();
			// getContentLength is -1 when the server sends no length, which puts the loop below
			// into read-until-end mode.
			qtdBytesTotal = conn.getContentLength();
			is = conn.getInputStream();
			int bytesLidos = 0;
			byte[] buffer = new byte[TAMANHO_BUFFER];
			String caminhoArquivoLocal = UtilArquivoTabela
					.getCaminhoArquivo(tabela);
			fos = new FileOutputStream(caminhoArquivoLocal);
			// Ends when the byte count reaches the declared length or, when the server reports no
			// length (-1), at the end of the stream.
			while (qtdBytesTotal < 0 || qtdBytesTransferidos < qtdBytesTotal) {
				if (encerrar) {
					// cancelled: discard the partially written file
					fos.close();
					new File(caminhoArquivoLocal).delete();
					break;
				}
				bytesLidos = is.read(buffer, 0, TAMANHO_BUFFER);
				// read returns -1 at end of stream. That is a normal finish only when no length
				// was declared.
				if (bytesLidos < 0 && qtdBytesTotal < 0) {
					break;
				} else if (bytesLidos < 0) {
					// The connection ended before the declared length arrived.
					throw new EOFException(url);
				}
				fos.write(buffer, 0, bytesLidos);
				qtdBytesTransferidos = qtdBytesTransferidos + bytesLidos;
			}
		} catch (MalformedURLException e) {
			// Both catches wrap the cause with the table identifier, so the caller sees one error
			// type whatever failed.
			registrarExcecao(new ExcecaoAcaoProgressiva(
					new ExcecaoTransferenciaTabela(
							Mensagens.MSG_INT_ERRO_TRANSFERIR_TABELA, e,
							tabela.getIdentificadorTabela())));
		} catch (IOException e) {

			registrarExcecao(new ExcecaoAcaoProgressiva(
					new ExcecaoTransferenciaTabela(
							Mensagens.MSG_INT_ERRO_TRANSFERIR_TABELA, e,
							tabela.getIdentificadorTabela())));
			
		} finally {
			// The streams are closed on every path, including cancellation, where fos is already
			// closed.
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (fos != null) {
				try {
					fos.flush();
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * Returns the table passed to copiarTabela, so the caller knows which table this action
	 * handled.
	 */
	public Object getObjetoProcessado() {
		return tabela;
	}
}
