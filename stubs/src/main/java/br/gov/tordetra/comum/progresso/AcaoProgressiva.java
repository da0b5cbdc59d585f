/*
 * Substituto da biblioteca comum do fabricante (br.gov.tordetra.comum), que não está disponível:
 * só os membros que o atualizador de tabelas chama, escritos a partir dos seus chamadores.
 */
package br.gov.tordetra.comum.progresso;

import br.gov.tordetra.comum.progresso.excecao.ExcecaoAcaoProgressiva;

/**
 * Ação executada em uma thread pelo controle de progresso, que acompanha o seu progresso.
 */
public abstract class AcaoProgressiva implements Runnable {

	private ExcecaoAcaoProgressiva excecao;

	/**
	 * Interrompe a ação em andamento.
	 */
	public abstract void encerrar();

	/**
	 * @return O progresso, de 0 a 100.
	 */
	public abstract int getProgresso();

	/**
	 * @return O objeto que a ação processa.
	 */
	public abstract Object getObjetoProcessado();

	/**
	 * Guarda a falha da ação, que o controle de progresso registra como erro do objeto processado.
	 */
	public void registrarExcecao(ExcecaoAcaoProgressiva excecao) {
		this.excecao = excecao;
	}

	public ExcecaoAcaoProgressiva getExcecao() {
		return excecao;
	}
}
