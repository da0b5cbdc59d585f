/*
 * Substituto da biblioteca comum do fabricante (br.gov.tordetra.comum), que não está disponível:
 * só os membros que o atualizador de tabelas chama, escritos a partir dos seus chamadores.
 */
package br.gov.tordetra.comum.swing.exibirmensagem;

import javax.swing.JOptionPane;

/**
 * Exibe mensagens ao usuário em caixas de diálogo.
 */
public class ExibirMensagem {

	private static ExibirMensagem unicaInstancia;

	private ExibirMensagem() {
	}

	public static synchronized ExibirMensagem obterUnicaInstancia() {
		if (unicaInstancia == null) {
			unicaInstancia = new ExibirMensagem();
		}
		return unicaInstancia;
	}

	public void exibirMensagemSucesso(String mensagem) {
		JOptionPane.showMessageDialog(null, mensagem, "Mensagem", JOptionPane.INFORMATION_MESSAGE);
	}

	public void exibirMensagemErro(String mensagem) {
		JOptionPane.showMessageDialog(null, mensagem, "Erro", JOptionPane.ERROR_MESSAGE);
	}
}
