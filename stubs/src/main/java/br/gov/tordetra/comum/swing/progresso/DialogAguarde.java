/*
 * Substituto da biblioteca comum do fabricante (br.gov.tordetra.comum), que não está disponível:
 * só os membros que o atualizador de tabelas chama, escritos a partir dos seus chamadores.
 */
package br.gov.tordetra.comum.swing.progresso;

import br.gov.tordetra.comum.progresso.Aguarde;
import br.gov.tordetra.comum.progresso.excecao.ExcecaoProcessoInterrompido;

import java.awt.BorderLayout;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/**
 * Janela modal de espera, exibida enquanto um método marcado com @Aguarde é executado em outra thread.
 */
public class DialogAguarde extends JDialog {

	private static final long serialVersionUID = 1L;

	private final Method metodo;
	private final Object alvo;
	private final Object[] args;
	private volatile boolean terminou;
	private Object resultado;
	private Throwable falha;

	private DialogAguarde(Window janelaPai, Aguarde aguarde, Method metodo, Object alvo, Object[] args) {
		super(janelaPai, aguarde.tituloJanela(), ModalityType.APPLICATION_MODAL);
		this.metodo = metodo;
		this.alvo = alvo;
		this.args = args;
		JLabel lblAcao = new JLabel(aguarde.tituloAcao());
		lblAcao.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		JProgressBar barra = new JProgressBar();
		barra.setIndeterminate(true);
		getContentPane().add(lblAcao, BorderLayout.CENTER);
		getContentPane().add(barra, BorderLayout.SOUTH);
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {

			@Override
			public void windowOpened(WindowEvent e) {
				// O método pode ter terminado antes de a janela aparecer.
				if (terminou) {
					dispose();
				}
			}
		});
		pack();
		setLocationRelativeTo(janelaPai);
	}

	/**
	 * @param identificador
	 *            O identificador da anotação @Aguarde do método de alvo que será executado.
	 */
	public static DialogAguarde getNewDialogAguarde(Window janelaPai, String identificador, Object alvo, Object[] args) {
		for (Method metodo : alvo.getClass().getMethods()) {
			Aguarde aguarde = metodo.getAnnotation(Aguarde.class);
			if (aguarde != null && aguarde.identificador().equals(identificador)) {
				return new DialogAguarde(janelaPai, aguarde, metodo, alvo, args);
			}
		}
		throw new IllegalArgumentException("Nenhum método @Aguarde com o identificador " + identificador);
	}

	/**
	 * Executa o método e exibe a janela até que ele termine.
	 *
	 * @return O retorno do método.
	 * @throws ExcecaoProcessoInterrompido
	 *             Se o método falhou; a causa é a sua falha.
	 */
	public Object iniciar() throws ExcecaoProcessoInterrompido {
		Thread execucao = new Thread(new Runnable() {

			public void run() {
				try {
					resultado = metodo.invoke(alvo, args);
				} catch (InvocationTargetException e) {
					falha = e.getCause();
				} catch (Exception e) {
					falha = e;
				}
				terminou = true;
				SwingUtilities.invokeLater(new Runnable() {

					public void run() {
						dispose();
					}
				});
			}
		}, "DialogAguarde");
		execucao.start();
		setVisible(true);
		try {
			execucao.join();
		} catch (InterruptedException e) {
			throw new ExcecaoProcessoInterrompido(e);
		}
		if (falha != null) {
			throw new ExcecaoProcessoInterrompido(falha);
		}
		return resultado;
	}
}
