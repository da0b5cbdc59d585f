/*
 * Substituto da biblioteca comum do fabricante (br.gov.tordetra.comum), que não está disponível:
 * só os membros que o atualizador de tabelas chama, escritos a partir dos seus chamadores.
 */
package br.gov.tordetra.comum.progresso.excecao;

/**
 * O processo executado sob a janela de espera falhou; a causa é a falha real.
 */
public class ExcecaoProcessoInterrompido extends Exception {

	private static final long serialVersionUID = 1L;

	public ExcecaoProcessoInterrompido(Throwable causa) {
		super(causa.getMessage(), causa);
	}
}
