/*
 * Substituto da biblioteca comum do fabricante (br.gov.tordetra.comum), que não está disponível:
 * só os membros que o atualizador de tabelas chama, escritos a partir dos seus chamadores.
 */
package br.gov.tordetra.comum.swing.dialogs.padrao.synth;

import java.awt.Window;

/**
 * A janela padrão na aparência synth; aqui, a mesma janela padrão.
 */
public class JDialogPadrao extends br.gov.tordetra.comum.swing.dialogs.padrao.JDialogPadrao {

	private static final long serialVersionUID = 1L;

	public JDialogPadrao(Window janelaPai, boolean modal) {
		super(janelaPai, modal);
	}
}
