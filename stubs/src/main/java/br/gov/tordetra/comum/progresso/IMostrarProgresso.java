/*
 * Substituto da biblioteca comum do fabricante (br.gov.tordetra.comum), que não está disponível:
 * só os membros que o atualizador de tabelas chama, escritos a partir dos seus chamadores.
 */
package br.gov.tordetra.comum.progresso;

/**
 * Monitor que exibe o progresso das ações.
 */
public interface IMostrarProgresso {

	/**
	 * Exibe o monitor. Um monitor modal só retorna quando é fechado.
	 */
	void exibir();

	void fechar();

	boolean foiCanceladoOuFechado();

	void setProgresso(Object objetoProcessadoAgora, int progresso);

	void setTitulo(String titulo);

	void setTituloAcao(String textoAcao);
}
