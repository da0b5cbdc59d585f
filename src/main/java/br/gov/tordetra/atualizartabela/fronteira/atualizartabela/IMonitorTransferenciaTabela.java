/*
 * Callbacks that a transfer process uses to report to a monitor. On top of IMostrarProgresso, they
 * add the list of tables to transfer, per-table error and success notices and a final completion
 * call. The dialog implementation requires setTabelasTransferir before the per-table calls,
 * because those look up rows it created.
 */
package br.gov.tordetra.atualizartabela.fronteira.atualizartabela;

import br.gov.tordetra.atualizartabela.xmlbind.sistema.Tabela;
import br.gov.tordetra.comum.progresso.IMostrarProgresso;

import java.util.List;

public interface IMonitorTransferenciaTabela extends IMostrarProgresso{

	/**
	 * @param tabelas
	 *            A lista de tabelas que devem ser transferidas.
	 */
	public abstract void setTabelasTransferir(List<Tabela> tabelas);

	/**
	 * In the dialog implementation this returns the list last given to setTabelasTransferir, or
	 * null before that call.
	 */
	public abstract List<Tabela> getTabelasTransferir();

	/**
	 * Método invocado quando ocorreu um erro durante a transferência.
	 * 
	 * @param tabela
	 *            Tabela onde ocorreu uma excecao no momento de sua
	 *            transferência.
	 * @param msgErro
	 *            Mensagem de erro ocorrida durante a transferência da tabela.
	 */
	public abstract void setErroTransferenciaTabela(Tabela tabela, String msgErro);

	/**
	 * Método invocado quando a transferência da tabela foi concluída com
	 * sucesso.
	 * 
	 * @param tabela
	 *            Tabela que teve sua transferência concluída.
	 */
	public abstract void setTransferenciaConcluidaComSucesso(Tabela tabela);

	/**
	 * Método invocado quando a transferência das tabelas escolhidas para
	 * serem transferidas foi concluída. Este método deve ser utilizado para
	 * informar o usuário que a transferência foi concluída.
	 */
	public abstract void transferenciaConcluida();

}
