/*
 * Substituto da biblioteca comum do fabricante (br.gov.tordetra.comum), que não está disponível:
 * só os membros que o atualizador de tabelas chama, escritos a partir dos seus chamadores.
 */
package br.gov.tordetra.comum.swing.tabela.renderer;

import java.awt.Component;

import javax.swing.JProgressBar;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Desenha um progresso inteiro como barra: -1 é falha, 101 é concluído.
 */
public class TableCellRendererBarraProgresso implements TableCellRenderer {

	public static final int FALHOU = -1;
	public static final int CONCLUIDO = 101;

	private final JProgressBar barra = new JProgressBar(0, 100);

	public TableCellRendererBarraProgresso() {
		barra.setStringPainted(true);
	}

	@Override
	public Component getTableCellRendererComponent(JTable tabela, Object valor, boolean selecionado, boolean foco, int linha,
			int coluna) {
		int progresso = valor == null ? 0 : (Integer) valor;
		if (progresso == FALHOU) {
			barra.setValue(0);
			barra.setString("Erro");
		} else if (progresso == CONCLUIDO) {
			barra.setValue(100);
			barra.setString("Concluído");
		} else {
			barra.setValue(progresso);
			barra.setString(progresso + "%");
		}
		return barra;
	}
}
