/*
 * Swing dialog acting as an IMonitorTransferenciaTabela. It shows one grid row per table being
 * transferred, with name, version and a progress-bar column backed by TableModelTabelas.
 * setTabelasTransferir must run before any progress, error or success call, since those look up
 * rows in the model it creates. The progress value doubles as state: -1 marks a failed row and 101
 * a finished one. Closing through the Fechar button or the window sets canceladoOuFechado, which
 * foiCanceladoOuFechado reports, and houveErro chooses the final message.
 */
package br.gov.tordetra.atualizartabela.fronteira.atualizartabela;

import br.gov.tordetra.atualizartabela.entidade.transferencia.TabelaTransferencia;
import br.gov.tordetra.atualizartabela.mensagens.Mensagens;
import br.gov.tordetra.atualizartabela.xmlbind.sistema.Tabela;
import br.gov.tordetra.comum.swing.dialogs.tabela.DialogTabela;
import br.gov.tordetra.comum.swing.exibirmensagem.ExibirMensagem;
import br.gov.tordetra.comum.swing.tabela.renderer.TableCellRendererBarraProgresso;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.List;

/**
 * Esta classe é responsável por exibir uma popup contendo um grid com o nome, versão e progresso do
 * donwload. Cada linha representa uma tabela que o cliente escolheu transferir. A mensagem de status
 * será exibida em um tooltip quando o mouse estiver sobre a linha da tabela.
 * @see TabelaTransferencia
 *
 */
public class DialogAtualizarTabelaMonitorTransferencia extends DialogTabela implements IMonitorTransferenciaTabela {

	private static final long serialVersionUID = -3251315710241850721L;
	private List<Tabela> tabelasTransferir;
	private TableModelTabelas model;
	/**
	 * Set by any error and never reset, so a single failed table makes transferenciaConcluida show
	 * the error text.
	 */
	private boolean houveErro = false;
	/**
	 * Set on close and never cleared, so after closing the dialog keeps reporting cancellation.
	 */
	private boolean canceladoOuFechado = false;

	public DialogAtualizarTabelaMonitorTransferencia(Window f, boolean modal) {
		super(f, modal, "Transferindo Tabelas", "As tabelas selecionadas estão sendo transferidas do servidor para o seu computador.");
		this.setSize(897, 350);
		// Ok is hidden, leaving the relabelled Cancel button as the only way to close from the
		// footer.
		this.getPnlRodape().getBtnOk().setVisible(false);
		this.getPnlRodape().getBtnCancelar().setText("Fechar");

		this.getPnlRodape().registrarAcaoBotaoCancelar(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				btnCancelarClick();
			}
		});
		this.addWindowListener(new WindowListener() {

			@Override
			public void windowOpened(WindowEvent e) {
			}

			@Override
			public void windowIconified(WindowEvent e) {
			}

			@Override
			public void windowDeiconified(WindowEvent e) {
			}

			@Override
			public void windowDeactivated(WindowEvent e) {
			}

			@Override
			public void windowClosing(WindowEvent e) {
				// Closing and closed both route to the same handler; a second call just sets the
				// flag again and hides an already hidden window.
				btnCancelarClick();
			}

			@Override
			public void windowClosed(WindowEvent e) {
				btnCancelarClick();
			}

			@Override
			public void windowActivated(WindowEvent e) {
			}
		});
	}


	protected void btnCancelarClick() {
		canceladoOuFechado = true;
		this.setVisible(false);
	}

	public void configurarTabela() {
		// Coluna Versão
		this.getTabela().getColumnModel().getColumn(TableModelTabelas.COL_VERSAO).setMinWidth(60);
		this.getTabela().getColumnModel().getColumn(TableModelTabelas.COL_VERSAO).setMaxWidth(61);
		// Coluna Transferência
		this.getTabela().getColumnModel().getColumn(TableModelTabelas.COL_TRANSFERENCIA).setMinWidth(100);
		this.getTabela().getColumnModel().getColumn(TableModelTabelas.COL_TRANSFERENCIA).setMaxWidth(101);
		this.getTabela().addMouseMotionListener(new MouseMotionAdapter() {

			@Override
			public void mouseMoved(MouseEvent evt) {
				tabelaMouseMove(evt);
			}

		});
	}

	private void tabelaMouseMove(MouseEvent evt) {
		// Shows the status message of the row under the pointer in red HTML. A row that never had
		// an error shows whatever status its TabelaTransferencia holds.
		this.getTabela().setToolTipText("<html><b><font color=\"red\">" + model.getRow(this.getTabela().rowAtPoint(evt.getPoint())).getMsgStatus() + "</html");
	}

	@Override
	public void setTabelasTransferir(List<Tabela> tabelas) {
		this.tabelasTransferir = tabelas;
		this.model = new TableModelTabelas(tabelasTransferir);
		this.getTabela().setModel(model);
		// The transfer column holds the integer progress, which this renderer draws as a bar; it
		// must be set after the new model replaces the columns.
		this.getTabela().getColumnModel().getColumn(TableModelTabelas.COL_TRANSFERENCIA).setCellRenderer(new TableCellRendererBarraProgresso());
		configurarTabela();
	}

	@Override
	public List<Tabela> getTabelasTransferir() {
		return tabelasTransferir;
	}

	@Override
	public void setErroTransferenciaTabela(Tabela tabela, String msgErro) {
		// The row is found by identifier, ignoring case. getTabela also fires an update for that
		// progress cell so the grid repaints it.
		TabelaTransferencia tTransferencia = model.getTabela(tabela.getIdentificadorTabela());
		tTransferencia.setMsgStatus(msgErro);
		// -1 marks the row as failed in the progress column.
		tTransferencia.setProgresso(-1);
		houveErro = true;
	}

	@Override
	public void setTransferenciaConcluidaComSucesso(Tabela tabela) {
		TabelaTransferencia tTransferencia = model.getTabela(tabela.getIdentificadorTabela());
		// 101, one past 100, marks completion apart from a plain 100 that setProgresso may report.
		tTransferencia.setProgresso(101);
	}

	@Override
	public void transferenciaConcluida() {
		if (houveErro) {
			ExibirMensagem.obterUnicaInstancia().exibirMensagemErro(Mensagens.MSG_CDU_ATUALIZA_VER_TBL_ERRO.getMensagem());
		} else {
			ExibirMensagem.obterUnicaInstancia().exibirMensagemSucesso(Mensagens.MSG_CDU_ATUALIZA_VER_TBL_SUCESSO.getMensagem());
		}
	}

	/**
	 * Este método não faz nada. O monitor é fechado pelo método fechar().
	 */
	public void fecharProgresso() {

	}

	public boolean foiCanceladoOuFechado() {
		return canceladoOuFechado;
	}

	public void setProgresso(Object objetoProcessadoAgora, int progresso) {
		Tabela t = (Tabela) objetoProcessadoAgora;
		// Expects the processed object to be a Tabela whose identifier is among the rows; any
		// other type throws ClassCastException.
		model.getTabela(t.getIdentificadorTabela()).setProgresso(progresso);
	}

	public void exibir() {
		setVisible(true);
	}

	public void fechar() {
		// Releases the window; fecharProgresso leaves it open.
		dispose();
	}

	public void setTituloAcao(String textoAcao) {
		getPnlAjuda().setTextoAjuda(textoAcao);
	}

	public void setTitulo(String titulo) {
		this.setTitle(titulo);
		getPnlAjuda().setTitulo(titulo);
	}
}
