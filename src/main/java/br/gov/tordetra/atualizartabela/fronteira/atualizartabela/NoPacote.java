package br.gov.tordetra.atualizartabela.fronteira.atualizartabela;

import java.util.ArrayList;
import java.util.List;

/**
 * Nó da árvore de tabelas que agrupa os nós filhos de um pacote.
 */
public class NoPacote<T> {

	private String descricao;

	private List<T> nosFilhos = new ArrayList<T>();

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public List<T> getNosFilhos() {
		return nosFilhos;
	}

	public void setNosFilhos(List<T> nosFilhos) {
		this.nosFilhos = nosFilhos;
	}

	/**
	 * A árvore exibe a descrição do nó.
	 */
	@Override
	public String toString() {
		return descricao;
	}
}
