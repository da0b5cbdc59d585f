/*
 * Substituto da biblioteca comum do fabricante (br.gov.tordetra.comum), que não está disponível:
 * só os membros que o atualizador de tabelas chama, escritos a partir dos seus chamadores.
 */
package br.gov.tordetra.comum.xml.excecao;

/**
 * O conteúdo lido não é um xml bem formado.
 */
public class ExcecaoXMLMalFormado extends Exception {

	private static final long serialVersionUID = 1L;

	public ExcecaoXMLMalFormado(Throwable excecaoOriginal) {
		super(excecaoOriginal.getMessage(), excecaoOriginal);
	}
}
