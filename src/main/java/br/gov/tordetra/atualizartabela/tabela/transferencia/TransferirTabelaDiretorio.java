/*
 * Copies a table file from a directory location to its local table path by delegating to a
 * ThreadCopiarArquivo built in copiarTabela. Cancelling and progress both pass through to that
 * copier. run starts it and blocks until it finishes. copiarTabela must succeed before run,
 * encerrar or getProgresso are used, because all three go through the copier field.
 */
package br.gov.tordetra.atualizartabela.tabela.transferencia;

import br.gov.tordetra.atualizartabela.excecao.ExcecaoTransferenciaTabela;
import br.gov.tordetra.atualizartabela.mensagens.Mensagens;
import br.gov.tordetra.atualizartabela.tabela.arquivo.UtilArquivoTabela;
import br.gov.tordetra.atualizartabela.xmlbind.sistema.Tabela;
import br.gov.tordetra.comum.arquivo.Arquivo;
import br.gov.tordetra.comum.arquivo.ThreadCopiarArquivo;
import br.gov.tordetra.comum.progresso.AcaoProgressiva;
import br.gov.tordetra.comum.progresso.excecao.ExcecaoAcaoProgressiva;

public class TransferirTabelaDiretorio extends AcaoProgressiva implements
		ITransferirTabela {

	/**
	 * Null until copiarTabela succeeds.
	 */
	ThreadCopiarArquivo threadCopiarArquivo;

	private String urlBase;
	private String codSistema;
	private Tabela tabela;

	public void encerrar() {
		threadCopiarArquivo.encerrar();
	}

	public int getProgresso() {
		return threadCopiarArquivo.getProgresso();
	}

	@Override
	public void copiarTabela(String urlBase, String codSistema, Tabela tabela)
			throws ExcecaoTransferenciaTabela {
		this.urlBase = urlBase;
		this.codSistema = codSistema;
		this.tabela = tabela;
		// The source is base/system/identifier. For example, "/dados", "SYS" and "T1" give
		// "/dados/SYS/T1", and the file is copied to the table's local path.
		String caminhoArquivoServidor = urlBase + "/" + codSistema + "/"
				+ tabela.getIdentificadorTabela();
		Arquivo arquivo = new Arquivo(caminhoArquivoServidor);
		String caminhoArquivoLocal = UtilArquivoTabela
				.getCaminhoArquivo(tabela);
		try {
			// If this fails the error is recorded and threadCopiarArquivo stays null.
			threadCopiarArquivo = arquivo.copiarPara(caminhoArquivoLocal);
		} catch (Exception e) {
			registrarExcecao(new ExcecaoAcaoProgressiva(
					new ExcecaoTransferenciaTabela(
							Mensagens.MSG_INT_ERRO_TRANSFERIR_TABELA, e,
							tabela.getIdentificadorTabela())));
		}

	}

	/**
	 * Starts the copy and waits for its thread to end. If the wait is interrupted, the stack trace
	 * is printed and run returns while the copy goes on.
	 */
	public void run() {
		threadCopiarArquivo.iniciar();
		try {
			threadCopiarArquivo.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the table passed to copiarTabela, so the caller can tell which table finished.
	 */
	public Object getObjetoProcessado() {
		return tabela;
	}
}
