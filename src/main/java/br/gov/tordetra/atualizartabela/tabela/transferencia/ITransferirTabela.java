/*
 * Contract for preparing the transfer of one table from a base location for a given system code.
 */
package br.gov.tordetra.atualizartabela.tabela.transferencia;

import br.gov.tordetra.atualizartabela.excecao.ExcecaoTransferenciaTabela;
import br.gov.tordetra.atualizartabela.xmlbind.sistema.Tabela;

public interface ITransferirTabela {

	
	/**
	 * Implementations here store the arguments, and the directory variant also builds its copier.
	 */
	public void copiarTabela(
			String urlBase, String codSistema, Tabela tabela) throws ExcecaoTransferenciaTabela;
}
