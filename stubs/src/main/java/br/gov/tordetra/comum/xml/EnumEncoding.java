/*
 * Substituto da biblioteca comum do fabricante (br.gov.tordetra.comum), que não está disponível:
 * só os membros que o atualizador de tabelas chama, escritos a partir dos seus chamadores.
 */
package br.gov.tordetra.comum.xml;

public enum EnumEncoding {

	UTF_8("UTF-8");

	private final String nome;

	private EnumEncoding(String nome) {
		this.nome = nome;
	}

	public String getNome() {
		return nome;
	}
}
