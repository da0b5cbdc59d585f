/*
 * Substituto da biblioteca comum do fabricante (br.gov.tordetra.comum), que não está disponível:
 * só os membros que o atualizador de tabelas chama, escritos a partir dos seus chamadores.
 */
package br.gov.tordetra.comum.progresso;

import br.gov.tordetra.comum.progresso.excecao.ExcecaoAcaoProgressiva;
import br.gov.tordetra.comum.progresso.excecao.ExcecaoProcessoCanceladoOuFechado;

/**
 * Executa as ações de um IMultiAcaoProgressiva, uma de cada vez, em uma thread, enquanto o monitor exibe o
 * progresso de cada uma.
 */
public class ControleProgressoMultiAcaoProgressiva {

	private static final int INTERVALO_PROGRESSO = 100;

	private final IMultiAcaoProgressiva multiAcao;
	private final IMostrarProgresso monitor;
	private volatile boolean cancelado;
	private volatile boolean monitorFechado;

	public ControleProgressoMultiAcaoProgressiva(IMultiAcaoProgressiva multiAcao, IMostrarProgresso monitor) {
		this.multiAcao = multiAcao;
		this.monitor = monitor;
	}

	/**
	 * Exibe o monitor e executa as ações até a última. Retorna quando terminam e o monitor é fechado.
	 *
	 * @throws ExcecaoProcessoCanceladoOuFechado
	 *             Se o monitor foi fechado enquanto restavam ações; a ação em andamento é encerrada.
	 */
	public void iniciar() throws ExcecaoProcessoCanceladoOuFechado {
		Thread executor = new Thread(new Runnable() {

			public void run() {
				try {
					executarAcoes();
				} finally {
					fecharMonitor();
				}
			}
		}, "ControleProgressoMultiAcaoProgressiva");
		executor.start();
		monitor.exibir();
		monitorFechado = true;
		try {
			executor.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		if (cancelado) {
			throw new ExcecaoProcessoCanceladoOuFechado();
		}
	}

	private void executarAcoes() {
		AcaoProgressiva acao;
		while ((acao = multiAcao.getProximaAcaoProgressiva()) != null) {
			if (monitor.foiCanceladoOuFechado()) {
				cancelado = true;
				return;
			}
			Thread execucao = new Thread(acao);
			execucao.start();
			try {
				do {
					execucao.join(INTERVALO_PROGRESSO);
					monitor.setProgresso(acao.getObjetoProcessado(), acao.getProgresso());
					if (execucao.isAlive() && monitor.foiCanceladoOuFechado()) {
						acao.encerrar();
						execucao.join();
						cancelado = true;
						return;
					}
				} while (execucao.isAlive());
			} catch (InterruptedException e) {
				acao.encerrar();
				cancelado = true;
				return;
			}
			ExcecaoAcaoProgressiva excecao = acao.getExcecao();
			if (excecao != null) {
				multiAcao.registrarErroDoObjetoProcessado(acao.getObjetoProcessado(), excecao);
			} else {
				multiAcao.registrarConclusaoComSucessoDoObjetoProcessado(acao.getObjetoProcessado());
			}
		}
	}

	/**
	 * Um monitor modal pode ainda não estar à vista quando as ações terminam: fecha-o até que exibir retorne.
	 */
	private void fecharMonitor() {
		do {
			monitor.fechar();
			try {
				Thread.sleep(INTERVALO_PROGRESSO);
			} catch (InterruptedException e) {
				return;
			}
		} while (!monitorFechado);
	}
}
