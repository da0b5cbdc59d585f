/*
 * Substituto da biblioteca comum do fabricante (br.gov.tordetra.comum), que não está disponível:
 * só os membros que o atualizador de tabelas chama, escritos a partir dos seus chamadores.
 */
package br.gov.tordetra.comum.mensagem;

public interface IProvedorMensagem {

	String getMensagem();
}
