/*
 * Substituto da biblioteca comum do fabricante (br.gov.tordetra.comum), que não está disponível:
 * só os membros que o atualizador de tabelas chama, escritos a partir dos seus chamadores.
 */
package br.gov.tordetra.comum.swing.dialogs.tabela.synth;

import java.awt.Window;

/**
 * A janela com tabela na aparência synth; aqui, a mesma janela com tabela.
 */
public class DialogTabela extends br.gov.tordetra.comum.swing.dialogs.tabela.DialogTabela {

	private static final long serialVersionUID = 1L;

	public DialogTabela(Window janelaPai, boolean modal, String titulo, String textoAjuda) {
		super(janelaPai, modal, titulo, textoAjuda);
	}
}
