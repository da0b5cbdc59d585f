/*
 * Read-only grid model that turns each Tabela into a TabelaTransferencia row holding its
 * identifier, description, version and progress. The rows are fixed at construction. The monitor
 * dialog changes a row's state by looking it up by identifier through getTabela, which also tells
 * the grid to repaint that row's progress cell.
 */
package br.gov.tordetra.atualizartabela.fronteira.atualizartabela;

import br.gov.tordetra.atualizartabela.entidade.transferencia.TabelaTransferencia;
import br.gov.tordetra.atualizartabela.xmlbind.sistema.Tabela;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.DefaultTableModel;

/**
 * Modelo de dados das tabelas que serão exibidas em um JTable que representa o
 * andamento da transferência de cada tabela. Este model possui as informações
 * de cada coluna utilizada para exibir o andamento da transferência da tabela.
 * O model é formado pela tabela a ser exibida, a versão e o progresso da
 * transferência
 * 
 */
public class TableModelTabelas extends DefaultTableModel {

	public static final int COL_TABELA = 0;
	public static final int COL_VERSAO = 1;
	public static final int COL_TRANSFERENCIA = 2;
	/**
	 * Indexed by the COL_ constants; the order must match the switch in getValueAt.
	 */
	String[] headers = { "Tabela", "Versão", "Transferência" };
	/**
	 * Progress is declared Integer, the type the progress-bar renderer on COL_TRANSFERENCIA reads.
	 */
	Class<?>[] columnTypes = { String.class, Integer.class, Integer.class };
	private List<TabelaTransferencia> tabelasTransferencia = new ArrayList<TabelaTransferencia>();

	public TableModelTabelas(List<Tabela> tabelas) {
		// Rows follow the list order, one per table, and an empty list gives an empty grid.
		// Duplicate identifiers produce duplicate rows, but getTabela only ever finds the first.
		for (Tabela tabela : tabelas) {
			TabelaTransferencia t = new TabelaTransferencia();
			t.setIdentificadorTabela(tabela.getIdentificadorTabela());
			t.setNomeTabela(tabela.getDesc());
			t.setVersao(tabela.getVersao());
			tabelasTransferencia.add(t);
		}
	}

	@Override
	public Class<?> getColumnClass(int columnIndex) {
		return columnTypes[columnIndex];
	}

	@Override
	public int getColumnCount() {
		return headers.length;
	}

	@Override
	public String getColumnName(int columnIndex) {
		return headers[columnIndex];
	}

	@Override
	public int getRowCount() {
		if (tabelasTransferencia != null) {
			return tabelasTransferencia.size();
		} else {
			return 0;
		}
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		TabelaTransferencia t = tabelasTransferencia.get(rowIndex);
		switch (columnIndex) {
		case COL_TABELA:
			return t.getNomeTabela();
		case COL_VERSAO:
			return t.getVersao();
		case COL_TRANSFERENCIA:
			return t.getProgresso();
		default:
			// Any column index beyond the three defined yields null.
			return null;
		}
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		// No cell is editable; values change only through the TabelaTransferencia setters.
		return false;
	}

	/**
	 * Procura a tabela pelo identificador e notifica a atualização da sua
	 * coluna de transferência.
	 */
	public TabelaTransferencia getTabela(String identificadorTabela) {
		int i = 0;
		for (TabelaTransferencia t : tabelasTransferencia) {
			// Comparison ignores case, and the first matching row wins.
			if (t.getIdentificadorTabela().equalsIgnoreCase(identificadorTabela)) {
				// Notifies the progress cell only, at row i; the callers change that row's value
				// right after this returns.
				fireTableCellUpdated(i, COL_TRANSFERENCIA);
				return t;
			}
			i++;
		}
		// No row matched the identifier.
		return null;
	}

	public TabelaTransferencia getRow(int rowIndex) {
		// Follows List.get, so an index outside 0 to size - 1 throws IndexOutOfBoundsException.
		return tabelasTransferencia.get(rowIndex);
	}

}
