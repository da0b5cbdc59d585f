/*
 * Substituto da biblioteca comum do fabricante (br.gov.tordetra.comum), que não está disponível:
 * só os membros que o atualizador de tabelas chama, escritos a partir dos seus chamadores.
 */
package br.gov.tordetra.comum.swing.dialogs.tabela;

import br.gov.tordetra.comum.swing.dialogs.padrao.JDialogPadrao;

import java.awt.GridBagConstraints;
import java.awt.Window;

import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * Janela padrão com uma JTable no painel central.
 */
public class DialogTabela extends JDialogPadrao {

	private static final long serialVersionUID = 1L;

	private final JTable tabela = new JTable();

	public DialogTabela(Window janelaPai, boolean modal, String titulo, String textoAjuda) {
		super(janelaPai, modal);
		setTitle(titulo);
		getPnlAjuda().setTextos(titulo, textoAjuda);
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.weightx = 1;
		constraints.weighty = 1;
		constraints.fill = GridBagConstraints.BOTH;
		getPnlCentral().add(new JScrollPane(tabela), constraints);
	}

	public JTable getTabela() {
		return tabela;
	}
}
