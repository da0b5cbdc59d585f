/*
 * Swing dialog acting as an ISeletorTabelasAtualizar. setPacotesComTabelasAtualizar builds a
 * check-box tree over the given packages with every table checked and every row expanded, places
 * it in the scroll pane and shows the dialog. Ok copies the checked tables from TreeModelTabelas
 * into tabelasSelecionadas and hides the dialog. Cancel only hides it, so
 * getTabelasSelecionadasParaAtualizar returns null unless Ok was pressed for the packages last set.
 */
package br.gov.tordetra.atualizartabela.fronteira.atualizartabela;

import br.gov.tordetra.atualizartabela.mensagens.Mensagens;
import br.gov.tordetra.atualizartabela.xmlbind.sistema.Pacote;
import br.gov.tordetra.atualizartabela.xmlbind.sistema.Tabela;
import br.gov.tordetra.comum.swing.arvore.checkbox.ArvoreCheckBox;
import br.gov.tordetra.comum.swing.dialogs.padrao.JDialogPadrao;
import br.gov.tordetra.comum.swing.exibirmensagem.ExibirMensagem;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JScrollPane;

import dordera.atualizadortabela.DordeRa;

public class DialogAtualizarTabela extends JDialogPadrao implements ISeletorTabelasAtualizar {

	private static final long serialVersionUID = -6266566717225812940L;
	private JScrollPane scrollArvore;
	private ArvoreCheckBox arvoreCheck;
	/**
	 * Written by btnOkClick and cleared each time packages are set, so a Cancel never returns an
	 * earlier selection.
	 */
	private List<Tabela> tabelasSelecionadas;

	public DialogAtualizarTabela(JFrame f, boolean modal) {
		super(f, modal);
		initialize();
	}

	public DialogAtualizarTabela(JDialog d, boolean modal) {
		super(d, modal);
		initialize();
	}

	protected void initialize() {
		// Runs first so scrollArvore exists before it is added to the central panel below.
		getArvoreScrollPane();
		setTitle("Atualizar Tabelas");
		getPnlAjuda().setTextos("Atualizar Tabelas",
				"Abaixo são listadas as tabelas desatualizadas. Selecione as que deseja atualizar e em seguida acione o botão Ok.\n");
		getPnlAjuda().setToolTipText(DordeRa.obterUrlConsultarVersao());

		GridBagConstraints constraintsScroll = new GridBagConstraints();
		constraintsScroll.gridx = 0;
		constraintsScroll.gridy = 0;
		constraintsScroll.weightx = 1;
		constraintsScroll.weighty = 1;
		constraintsScroll.fill = GridBagConstraints.BOTH;
		constraintsScroll.gridwidth = 1;

		setSize(500, 600);
		getPnlCentral().add(scrollArvore, constraintsScroll);
		getPnlRodape().registrarAcaoBotaoOk(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				btnOkClick();
			}
		});
		getPnlRodape().registrarAcaoBotaoCancelar(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				btnCancelarClick();
			}
		});
		setLocationRelativeTo(getParent());
	}

	protected JScrollPane getArvoreScrollPane() {
		if (this.scrollArvore == null) {
			this.scrollArvore = new JScrollPane();
			this.scrollArvore.setBackground(Color.BLACK);
		}
		return this.scrollArvore;
	}

	protected ArvoreCheckBox criarArvoreCheck(List<Pacote> pacotes) {
		arvoreCheck = new ArvoreCheckBox();
		arvoreCheck.setModel(new TreeModelTabelas(pacotes));

		((TreeModelTabelas) arvoreCheck.getModel()).selecionarTodasTabelas(true);
		// getRowCount is reread on each pass and grows as rows expand, so children revealed by an
		// expansion are also reached and expanded.
		for (int i = 0; i < arvoreCheck.getRowCount(); i++) {
			arvoreCheck.expandRow(i);
		}
		return arvoreCheck;
	}

	public void btnOkClick() {
		// Assumes setPacotesComTabelasAtualizar ran first; until then arvoreCheck is null.
		TreeModelTabelas model = (TreeModelTabelas) arvoreCheck.getModel();
		tabelasSelecionadas = model.getTabelasSelecionadas();
		// When the dialog is modal, hiding it lets the blocked setVisible(true) call in
		// setPacotesComTabelasAtualizar return with the selection already stored.
		setVisible(false);
	}

	public void btnCancelarClick() {
		this.setVisible(false);
	}

	/**
	 * @see br.gov.tordetra.atualizartabela.fronteira.atualizartabela.ISeletorTabelasAtualizar#getTabelasSelecionadasParaAtualizar()
	 */
	@Override
	public List<Tabela> getTabelasSelecionadasParaAtualizar() {
		return tabelasSelecionadas;
	}

	@Override
	public void setPacotesComTabelasAtualizar(List<Pacote> pacotes) {
		if (arvoreCheck != null) {
			scrollArvore.remove(arvoreCheck);
		}
		criarArvoreCheck(pacotes);
		tabelasSelecionadas = null;
		scrollArvore.getViewport().add(arvoreCheck);
		// For a modal dialog this call blocks until Ok or Cancel hides the window, so the
		// selection is ready when the method returns.
		this.setVisible(true);
	}

	@Override
	public void naoHaTabelasDesatualizadas() {
		ExibirMensagem.obterUnicaInstancia().exibirMensagemSucesso(Mensagens.MSG_CDU_CONS_VER_TBL_OK.getMensagem());
	}

	@Override
	public void tabelasAtualizadas() {
	}

}
