/*
 * Substituto da biblioteca comum do fabricante (br.gov.tordetra.comum), que não está disponível:
 * só os membros que o atualizador de tabelas chama, escritos a partir dos seus chamadores.
 */
package br.gov.tordetra.comum.progresso.excecao;

/**
 * O usuário cancelou ou fechou o monitor de progresso.
 */
public class ExcecaoProcessoCanceladoOuFechado extends Exception {

	private static final long serialVersionUID = 1L;

	public ExcecaoProcessoCanceladoOuFechado() {
		super("Processo cancelado ou fechado.");
	}
}
