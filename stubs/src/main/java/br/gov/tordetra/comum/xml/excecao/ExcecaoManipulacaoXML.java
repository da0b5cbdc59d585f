/*
 * Substituto da biblioteca comum do fabricante (br.gov.tordetra.comum), que não está disponível:
 * só os membros que o atualizador de tabelas chama, escritos a partir dos seus chamadores.
 */
package br.gov.tordetra.comum.xml.excecao;

/**
 * Falha de leitura ou escrita de um xml que não vem do seu conteúdo.
 */
public class ExcecaoManipulacaoXML extends Exception {

	private static final long serialVersionUID = 1L;

	public ExcecaoManipulacaoXML(Throwable excecaoOriginal) {
		super(excecaoOriginal.getMessage(), excecaoOriginal);
	}
}
