/*
 * Contract for turning a system identifier into a LeitorMetadadosTabelas, with failures reported
 * as ExcecaoConsultarVersao.
 */
package br.gov.tordetra.atualizartabela.tabela.consultarversao;

import br.gov.tordetra.atualizartabela.excecao.ExcecaoConsultarVersao;
import br.gov.tordetra.atualizartabela.tabela.LeitorMetadadosTabelas;

public interface IConsultarVersao {
	public LeitorMetadadosTabelas consultarVersao(String idSistema) throws ExcecaoConsultarVersao;
}
