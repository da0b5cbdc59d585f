/*
 * Shows a grid of the tables being transferred, each row with a progress bar, and records whether
 * any transfer failed and whether the user closed the window. setTabelasTransferir must run first:
 * it builds the row model that setProgresso, setErroTransferenciaTabela and
 * setTransferenciaConcluidaComSucesso search by table identifier, and before it runs there is no
 * model. The caller reports progress per table and then calls transferenciaConcluida to show one
 * summary message. The caller can also poll foiCanceladoOuFechado to learn whether the user
 * pressed Fechar or closed the window.
 */
package br.gov.tordetra.atualizartabela.fronteira.atualizartabela.synth;

import br.gov.tordetra.atualizartabela.entidade.transferencia.TabelaTransferencia;
import br.gov.tordetra.atualizartabela.fronteira.atualizartabela.IMonitorTransferenciaTabela;
import br.gov.tordetra.atualizartabela.fronteira.atualizartabela.TableModelTabelas;
import br.gov.tordetra.atualizartabela.mensagens.Mensagens;
import br.gov.tordetra.atualizartabela.xmlbind.sistema.Tabela;
import br.gov.tordetra.comum.swing.dialogs.tabela.synth.DialogTabela;
import br.gov.tordetra.comum.swing.exibirmensagem.ExibirMensagem;
import br.gov.tordetra.comum.swing.tabela.renderer.TableCellRendererBarraProgresso;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;

public class DialogAtualizarTabelaMonitorTransferencia extends DialogTabela implements IMonitorTransferenciaTabela {

	private static final long serialVersionUID = -5882600169458308174L;

	private List<Tabela> tabelasTransferir;

	private TableModelTabelas model;

	/**
	 * Once any table fails this stays true, so the final summary reports an error even if every
	 * other table succeeds.
	 */
	private boolean houveErro = false;

	private boolean canceladoOuFechado = false;

	/**
	 * Construtor
	 * 
	 * @param f
	 *            Janela pai
	 * @param modal
	 *            Se true então janelas que aparecerem abaixo não poderão ser
	 *            acessadas enquanto esta estiver aberta
	 */
	public DialogAtualizarTabelaMonitorTransferencia(Window f, boolean modal) {
		super(f, modal, "Transferindo Tabelas",
				"As tabelas selecionadas estão sendo transferidas do servidor para o seu computador.");

		setSize(897, 350);

		// Only the relabelled cancel button remains, since this dialog has nothing to confirm.
		this.getPnlRodape().getBtnOk().setVisible(false);
		this.getPnlRodape().getBtnCancelar().setText("Fechar");

		this.getPnlRodape().registrarAcaoBotaoCancelar(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				btnCancelarClick();
			}
		});

		// Both closing and closed events go to the same handler, so the flag is set whether the
		// user closes the window or it is disposed through fechar.
		this.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				btnCancelarClick();
			}

			public void windowClosed(WindowEvent e) {
				btnCancelarClick();
			}
		});

	}

	protected void btnCancelarClick() {
		// Only hides the window; the transfer is not stopped here, so the caller must check
		// foiCanceladoOuFechado.
		this.canceladoOuFechado = true;
		setVisible(false);
	}

	/**
	 * Configura as colunas da tabela
	 */
	public void configurarTabela() {

		// The version and transfer columns are given near-fixed widths; this assumes the table
		// model has at least three columns.
		this.getTabela().getColumnModel().getColumn(TableModelTabelas.COL_VERSAO).setMinWidth(60);
		this.getTabela().getColumnModel().getColumn(TableModelTabelas.COL_VERSAO).setMaxWidth(61);

		this.getTabela().getColumnModel().getColumn(TableModelTabelas.COL_TRANSFERENCIA).setMinWidth(100);
		this.getTabela().getColumnModel().getColumn(TableModelTabelas.COL_TRANSFERENCIA).setMaxWidth(101);

		this.getTabela().addMouseMotionListener(new MouseMotionAdapter() {
			@Override
			public void mouseMoved(MouseEvent evt) {
				tabelaMouseMove(evt);
			}
		});

	}

	/**
	 * Exibir o tooltip na tabela de status
	 * 
	 * @param evt
	 */
	private void tabelaMouseMove(MouseEvent evt) {
		// On every mouse move, the tooltip shows the status message of the row under the pointer
		// in bold red.
		this.getTabela().setToolTipText("<html><b><font color=\"red\">"
				+ this.model.getRow(this.getTabela().rowAtPoint(evt.getPoint())).getMsgStatus() + "</html");
	}

	public void setTabelasTransferir(List<Tabela> tabelas) {
		this.tabelasTransferir = tabelas;

		this.model = new TableModelTabelas(this.tabelasTransferir);
		this.getTabela().setModel(this.model);
		// Installing a new model can recreate the columns, so the progress renderer and the column
		// widths are applied only after setModel.
		this.getTabela().getColumnModel().getColumn(TableModelTabelas.COL_TRANSFERENCIA).setCellRenderer(new TableCellRendererBarraProgresso());

		configurarTabela();
	}

	public List<Tabela> getTabelasTransferir() {
		return this.tabelasTransferir;
	}

	public void setErroTransferenciaTabela(Tabela t, String msgErro) {

		// The row is found by table identifier, so t must be one of the tables passed to
		// setTabelasTransferir.
		TabelaTransferencia tTransferencia = this.model.getTabela(t.getIdentificadorTabela());
		tTransferencia.setMsgStatus(msgErro);
		// A progress of -1 marks the row as failed, and the error text set just above appears in
		// that row's tooltip.
		tTransferencia.setProgresso(-1);

		this.houveErro = true;

	}

	public void setTransferenciaConcluidaComSucesso(Tabela t) {
		TabelaTransferencia tTransferencia = this.model.getTabela(t.getIdentificadorTabela());
		// A progress of 101 marks success and is kept apart from the -1 used for failed rows.
		tTransferencia.setProgresso(101);
	}

	public void transferenciaConcluida() {
		if (this.houveErro) {
			ExibirMensagem.obterUnicaInstancia()
					.exibirMensagemErro(Mensagens.MSG_CDU_ATUALIZA_VER_TBL_ERRO.getMensagem());
		} else {
			ExibirMensagem.obterUnicaInstancia()
					.exibirMensagemSucesso(Mensagens.MSG_CDU_ATUALIZA_VER_TBL_SUCESSO.getMensagem());
		}
	}

	public boolean foiCanceladoOuFechado() {
		return canceladoOuFechado;
	}

	public void setProgresso(Object objetoProcessadoAgora, int progresso) {
		// The processed object must be a Tabela, or the cast fails.
		Tabela t = (Tabela) objetoProcessadoAgora;
		this.model.getTabela(t.getIdentificadorTabela()).setProgresso(progresso);
	}

	public void exibir() {
		this.setVisible(true);
	}

	public void fechar() {
		dispose();
	}

	public void setTituloAcao(String textoAcao) {
		// Changes only the help text and leaves the window title as setTitulo set it.
		this.getPnlAjuda().setTextoAjuda(textoAcao);
	}

	public void setTitulo(String titulo) {
		setTitle(titulo);
		// Keeps the window title and the help panel heading the same.
		this.getPnlAjuda().setTitulo(titulo);
	}

}
