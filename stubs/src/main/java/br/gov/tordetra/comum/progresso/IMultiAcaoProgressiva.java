/*
 * Substituto da biblioteca comum do fabricante (br.gov.tordetra.comum), que não está disponível:
 * só os membros que o atualizador de tabelas chama, escritos a partir dos seus chamadores.
 */
package br.gov.tordetra.comum.progresso;

/**
 * Fornece, uma de cada vez, as ações que o controle de progresso executa, e recebe o resultado de cada uma.
 */
public interface IMultiAcaoProgressiva {

	/**
	 * @return A próxima ação, ou null quando não houver mais.
	 */
	AcaoProgressiva getProximaAcaoProgressiva();

	void registrarErroDoObjetoProcessado(Object obj, Exception exc);

	void registrarConclusaoComSucessoDoObjetoProcessado(Object obj);
}
