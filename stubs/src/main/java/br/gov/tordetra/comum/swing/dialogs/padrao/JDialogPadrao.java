/*
 * Substituto da biblioteca comum do fabricante (br.gov.tordetra.comum), que não está disponível:
 * só os membros que o atualizador de tabelas chama, escritos a partir dos seus chamadores.
 */
package br.gov.tordetra.comum.swing.dialogs.padrao;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagLayout;
import java.awt.Window;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * Janela padrão: painel de ajuda no topo, painel central com GridBagLayout e rodapé com os botões Ok e
 * Cancelar.
 */
public class JDialogPadrao extends JDialog {

	private static final long serialVersionUID = 1L;

	private final PainelAjuda pnlAjuda = new PainelAjuda();
	private final JPanel pnlCentral = new JPanel(new GridBagLayout());
	private final PainelRodape pnlRodape = new PainelRodape();

	public JDialogPadrao(Window janelaPai, boolean modal) {
		super(janelaPai, modal ? ModalityType.APPLICATION_MODAL : ModalityType.MODELESS);
		getContentPane().add(pnlAjuda, BorderLayout.NORTH);
		getContentPane().add(pnlCentral, BorderLayout.CENTER);
		getContentPane().add(pnlRodape, BorderLayout.SOUTH);
	}

	public PainelAjuda getPnlAjuda() {
		return pnlAjuda;
	}

	public JPanel getPnlCentral() {
		return pnlCentral;
	}

	public PainelRodape getPnlRodape() {
		return pnlRodape;
	}

	/**
	 * Título e texto de ajuda da janela.
	 */
	public static class PainelAjuda extends JPanel {

		private static final long serialVersionUID = 1L;

		private final JLabel lblTitulo = new JLabel();
		private final JTextArea txtAjuda = new JTextArea();

		public PainelAjuda() {
			super(new BorderLayout());
			setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
			txtAjuda.setEditable(false);
			txtAjuda.setLineWrap(true);
			txtAjuda.setWrapStyleWord(true);
			txtAjuda.setOpaque(false);
			add(lblTitulo, BorderLayout.NORTH);
			add(txtAjuda, BorderLayout.CENTER);
		}

		public void setTextos(String titulo, String textoAjuda) {
			setTitulo(titulo);
			setTextoAjuda(textoAjuda);
		}

		public void setTitulo(String titulo) {
			lblTitulo.setText("<html><b>" + titulo + "</b></html>");
		}

		public void setTextoAjuda(String textoAjuda) {
			txtAjuda.setText(textoAjuda);
		}
	}

	/**
	 * Botões Ok e Cancelar.
	 */
	public static class PainelRodape extends JPanel {

		private static final long serialVersionUID = 1L;

		private final JButton btnOk = new JButton("Ok");
		private final JButton btnCancelar = new JButton("Cancelar");

		public PainelRodape() {
			super(new FlowLayout(FlowLayout.RIGHT));
			add(btnOk);
			add(btnCancelar);
		}

		public JButton getBtnOk() {
			return btnOk;
		}

		public JButton getBtnCancelar() {
			return btnCancelar;
		}

		public void registrarAcaoBotaoOk(ActionListener acao) {
			btnOk.addActionListener(acao);
		}

		public void registrarAcaoBotaoCancelar(ActionListener acao) {
			btnCancelar.addActionListener(acao);
		}
	}
}
