package br.gov.tordetra.atualizartabela.fronteira.atualizartabela.synth;

import br.gov.tordetra.atualizartabela.fronteira.atualizartabela.ISeletorTabelasAtualizar;
import br.gov.tordetra.atualizartabela.fronteira.atualizartabela.TreeModelTabelas;
import br.gov.tordetra.atualizartabela.mensagens.Mensagens;
import br.gov.tordetra.atualizartabela.xmlbind.sistema.Pacote;
import br.gov.tordetra.atualizartabela.xmlbind.sistema.Tabela;
import br.gov.tordetra.comum.swing.arvore.checkbox.ArvoreCheckBox;
import br.gov.tordetra.comum.swing.dialogs.padrao.synth.JDialogPadrao;
import br.gov.tordetra.comum.swing.exibirmensagem.ExibirMensagem;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.Map;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JScrollPane;

import dordera.atualizadortabela.DordeRa;

/**
 * Fronteira para GUI exibir as tabelas desatualizadas em formato de árvore onde no primeiro nível ficam os pacotes e no segundo nível as tabelas.
 * Inicialmente todas as tabelas são selecionadas a título de simplificar a interação caso o usuário queira atualizar todas
 */
public class DialogAtualizarTabela extends JDialogPadrao implements ISeletorTabelasAtualizar {

	/**
	 * Whole selection tree is rebuilt each time packages are set, and the result stays null until
	 * Ok is pressed.
	 */
	private static final long serialVersionUID = -6266566717225812940L;

	private JScrollPane scrollArvore;
	private ArvoreCheckBox arvoreCheck;

	private List<Tabela> tabelasSelecionadas;

	/**
	 * Construtor
	 * 
	 * @param f
	 *            Janela pai
	 * @param modal
	 *            Se true então janelas que aparecerem abaixo não poderão ser acessadas enquanto esta estiver aberta
	 */
	public DialogAtualizarTabela(JFrame f, boolean modal) {
		super(f, modal);
		initialize();
	}

	/**
	 * Construtor
	 * 
	 * @param d
	 *            Janela pai
	 * @param modal
	 *            Se true então janelas que aparecerem abaixo não poderão ser acessadas enquanto esta estiver aberta
	 */
	public DialogAtualizarTabela(JDialog d, boolean modal) {
		super(d, modal);
		initialize();
	}

	protected void initialize() {
		// Creates the scroll pane before it is added to the central panel, which would otherwise
		// receive null.
		this.getArvoreScrollPane();
		setTitle("Atualizar Tabelas");

		getPnlAjuda().setTextos("Atualizar Tabelas", "Abaixo são listadas as tabelas desatualizadas. Selecione as que deseja atualizar e em seguida acione o botão Ok.\n");
		// The help panel tooltip shows the version-query URL from the environment variables.
		this.getPnlAjuda().setToolTipText(DordeRa.obterUrlConsultarVersao());
		GridBagConstraints constraintsScroll = new GridBagConstraints();
		constraintsScroll.gridx = 0;
		constraintsScroll.gridy = 0;
		constraintsScroll.weightx = 1;
		constraintsScroll.weighty = 1;
		constraintsScroll.fill = GridBagConstraints.BOTH;
		constraintsScroll.gridwidth = 1;

		// Size is set before centring so setLocationRelativeTo uses the final dimensions.
		setSize(500, 600);
		this.getPnlCentral().add(scrollArvore, constraintsScroll);

		this.getPnlRodape().registrarAcaoBotaoOk(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				btnOkClick();
			}
		});
		this.getPnlRodape().registrarAcaoBotaoCancelar(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				btnCancelarClick();
			}
		});

		setLocationRelativeTo(getParent());
	}

	protected JScrollPane getArvoreScrollPane() {
		if (scrollArvore == null) {
			scrollArvore = new JScrollPane();
			scrollArvore.setBackground(Color.BLACK);
		}

		return scrollArvore;
	}

	protected ArvoreCheckBox criarArvoreCheck(List<Pacote> pacotes) {
		arvoreCheck = new ArvoreCheckBox();

		arvoreCheck.setModel(new TreeModelTabelas(pacotes));

		((TreeModelTabelas) this.arvoreCheck.getModel()).selecionarTodasTabelas(true);

		// getRowCount grows as rows expand, so this loop also reaches rows that appear during
		// expansion.
		for (int i = 0; i < arvoreCheck.getRowCount(); i++) {
			arvoreCheck.expandRow(i);
		}

		return arvoreCheck;
	}

	public void btnOkClick() {
		TreeModelTabelas model = (TreeModelTabelas) arvoreCheck.getModel();
		// Cancel leaves this value untouched; setPacotesComTabelasAtualizar clears it, so after
		// Cancel the getter returns null.
		this.tabelasSelecionadas = model.getTabelasSelecionadas();

		setVisible(false);
	}

	public void btnCancelarClick() {
		setVisible(false);
	}

	public List<Tabela> getTabelasSelecionadasParaAtualizar() {
		return this.tabelasSelecionadas;
	}

	public void setPacotesComTabelasAtualizar(List<Pacote> pacotes) {

		if (this.arvoreCheck != null) {
			// Removes any previous tree before a new one is built for the new packages.
			this.scrollArvore.remove(this.arvoreCheck);
		}

		criarArvoreCheck(pacotes);
		this.tabelasSelecionadas = null;
		this.scrollArvore.getViewport().add(this.arvoreCheck);

		// If the dialog is modal this call blocks until Ok or Cancel hides it.
		setVisible(true);

	}

	public void naoHaTabelasDesatualizadas() {
		ExibirMensagem.obterUnicaInstancia().exibirMensagemSucesso(Mensagens.MSG_CDU_CONS_VER_TBL_OK.getMensagem());

	}

	public void tabelasAtualizadas() {

	}

	public Map<String, Integer> getQtdeTabelasDisponiveisPorPacoteMap() {
		// Both count getters require setPacotesComTabelasAtualizar to have run first, otherwise
		// arvoreCheck is null.
		return ((TreeModelTabelas) this.arvoreCheck.getModel()).getQtdeTabelasDisponiveisPorPacoteMap();
	}

	public Map<String, Integer> getQtdeTabelasSelecionadasPorPacoteMap() {
		return ((TreeModelTabelas) this.arvoreCheck.getModel()).getQtdeTabelasSelecionadasPorPacoteMap();
	}

}
