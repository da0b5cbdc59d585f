/*
 * Substituto da biblioteca comum do fabricante (br.gov.tordetra.comum), que não está disponível:
 * só os membros que o atualizador de tabelas chama, escritos a partir dos seus chamadores.
 */
package br.gov.tordetra.comum.progresso.excecao;

/**
 * Falha de uma ação progressiva, com a mensagem da falha real.
 */
public class ExcecaoAcaoProgressiva extends Exception {

	private static final long serialVersionUID = 1L;

	public ExcecaoAcaoProgressiva(Throwable causa) {
		super(causa.getMessage(), causa);
	}
}
