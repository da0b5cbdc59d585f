/*
 * Substituto da biblioteca comum do fabricante (br.gov.tordetra.comum), que não está disponível:
 * só os membros que o atualizador de tabelas chama, escritos a partir dos seus chamadores.
 */
package br.gov.tordetra.comum.swing.arvore.checkbox;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JCheckBox;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreePath;

/**
 * Árvore que desenha as folhas CheckBoxNode como caixas de marcação. O clique em uma delas é enviado ao
 * valueForPathChanged do modelo.
 */
public class ArvoreCheckBox extends JTree {

	private static final long serialVersionUID = 1L;

	public ArvoreCheckBox() {
		setCellRenderer(new DefaultTreeCellRenderer() {

			private static final long serialVersionUID = 1L;
			private final JCheckBox caixa = new JCheckBox();

			@Override
			public Component getTreeCellRendererComponent(JTree arvore, Object valor, boolean selecionado, boolean expandido,
					boolean folha, int linha, boolean foco) {
				if (valor instanceof CheckBoxNode) {
					caixa.setText(valor.toString());
					caixa.setSelected(((CheckBoxNode<?>) valor).isSelecionado());
					caixa.setOpaque(false);
					return caixa;
				}
				return super.getTreeCellRendererComponent(arvore, valor, selecionado, expandido, folha, linha, foco);
			}
		});
		addMouseListener(new MouseAdapter() {

			@Override
			public void mouseClicked(MouseEvent e) {
				TreePath caminho = getPathForLocation(e.getX(), e.getY());
				if (caminho != null && caminho.getLastPathComponent() instanceof CheckBoxNode) {
					CheckBoxNode<?> no = (CheckBoxNode<?>) caminho.getLastPathComponent();
					getModel().valueForPathChanged(caminho, !no.isSelecionado());
					repaint();
				}
			}
		});
	}
}
