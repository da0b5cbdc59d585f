/*
 * Runs one update from a plain main method. It loads the bundled configuration, lets the user pick
 * and transfer tables through the two dialogs owned by a frame, and reports the outcome. It then
 * prints each table returned by getTabelasExistentes with its file path.
 */
package exemplo;

import br.gov.tordetra.atualizartabela.configuracao.Configuracoes;
import br.gov.tordetra.atualizartabela.excecao.ExcecaoAtualizarTabela;
import br.gov.tordetra.atualizartabela.fachada.SistemaTabelas;
import br.gov.tordetra.atualizartabela.fronteira.atualizartabela.DialogAtualizarTabela;
import br.gov.tordetra.atualizartabela.fronteira.atualizartabela.DialogAtualizarTabelaMonitorTransferencia;
import br.gov.tordetra.atualizartabela.xmlbind.sistema.Pacote;
import br.gov.tordetra.atualizartabela.xmlbind.sistema.Tabela;
import br.gov.tordetra.comum.progresso.excecao.ExcecaoProcessoCanceladoOuFechado;

import java.util.List;

import javax.swing.JFrame;

/**
 * Exemplo da parte de uma aplicação: carrega a configuração, atualiza as tabelas pelas janelas do atualizador e
 * lista as tabelas locais.
 */
public class ExemploAtualizarTabelas {

	public static void main(String[] args) throws Exception {
		// Loads the configuration resource before any other SistemaTabelas call.
		SistemaTabelas.carregarConfiguracao(
				ExemploAtualizarTabelas.class.getResourceAsStream(Configuracoes.CAMINHO_DEFAULT_CONFIGURACAO));
		// The frame is never shown; it only owns the two dialogs.
		JFrame janela = new JFrame("Exemplo do atualizador de tabelas");
		try {
			List<Pacote> atualizados = SistemaTabelas.atualizarTabelas(new DialogAtualizarTabela(janela, true),
					new DialogAtualizarTabelaMonitorTransferencia(janela, true));
			// The tests show null both when nothing is outdated and when the selector is
			// cancelled.
			if (atualizados == null) {
				System.out.println("Nenhuma tabela atualizada.");
			} else {
				for (Pacote pacote : atualizados) {
					System.out.println("Atualizado: " + pacote.getDescricao() + " " + pacote.getTabelas());
				}
			}
		} catch (ExcecaoProcessoCanceladoOuFechado e) {
			// Closing the transfer monitor mid-way ends up here; the tests show no new file is
			// kept then.
			System.out.println("Atualização cancelada.");
		} catch (ExcecaoAtualizarTabela e) {
			System.out.println("Falha na atualização: " + e.getMessage());
		}
		for (Tabela tabela : SistemaTabelas.getTabelasExistentes()) {
			System.out.println("Local: " + tabela.getIdentificadorTabela() + " - " + tabela.getDesc() + " em "
					+ SistemaTabelas.getCaminho(tabela));
		}
		// Ends the process explicitly, since the Swing components created above can keep the event
		// thread alive.
		System.exit(0);
	}
}
