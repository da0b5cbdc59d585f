/*
 * Substituto da biblioteca comum do fabricante (br.gov.tordetra.comum), que não está disponível:
 * só os membros que o atualizador de tabelas chama, escritos a partir dos seus chamadores.
 */
package br.gov.tordetra.comum.swing.arvore.checkbox;

/**
 * Folha da ArvoreCheckBox: um objeto e se está marcado.
 */
public class CheckBoxNode<T> {

	private final T obj;
	private boolean selecionado;

	public CheckBoxNode(T obj, boolean selecionado) {
		this.obj = obj;
		this.selecionado = selecionado;
	}

	public T getObj() {
		return obj;
	}

	public boolean isSelecionado() {
		return selecionado;
	}

	public void setSelected(boolean selecionado) {
		this.selecionado = selecionado;
	}

	@Override
	public String toString() {
		return String.valueOf(obj);
	}
}
