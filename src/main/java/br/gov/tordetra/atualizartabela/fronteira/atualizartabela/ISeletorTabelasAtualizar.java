package br.gov.tordetra.atualizartabela.fronteira.atualizartabela;

import br.gov.tordetra.atualizartabela.xmlbind.sistema.Pacote;
import br.gov.tordetra.atualizartabela.xmlbind.sistema.Tabela;

import java.util.List;

/**
 * Interface para controlar da exibição e seleção de tabelas que estão
 * desatualizadas. Para personaliza a janela de seleção das tabelas desatualizadas,
 * esta interface deve ser implementada por uma nova janela. Sempre que possível
 * deve-se passar por parâmetro uma instancia de DialogAtualizarTabela. Esta
 * classe exibe uma popup com a lista de tabelas desatualizadas para que o usuário
 * selecione.
 * 
 */
public interface ISeletorTabelasAtualizar {

	/**
	 * @return A lista das tabelas selecionadas pelo usuário.
	 */
	List<Tabela> getTabelasSelecionadasParaAtualizar();

	/**
	 * @param pacotes Setar a lista de tabelas que devem ser exibidas
	 * para que o usuario selecione as que devem ser atualizadas na nova versão.
	 */
	void setPacotesComTabelasAtualizar(List<Pacote> pacotes);

	/**
	 * Este método deve ser invocado quando não houver tabelas desatualizadas.
	 */
	void naoHaTabelasDesatualizadas();

	/**
	 * Este método deve ser invocado quando as tabelas selecionadas para
	 * transferência foram atualizadas.
	 */
	void tabelasAtualizadas();
	
}
