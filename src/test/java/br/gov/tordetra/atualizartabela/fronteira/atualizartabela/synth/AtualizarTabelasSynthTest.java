/*
 * Runs one full update into a fresh local folder. It unchecks one table in the selector's checkbox
 * tree with a synthetic mouse click and checks the per-package counts before and after. It then
 * confirms that only the tables left checked were installed.
 */
package br.gov.tordetra.atualizartabela.fronteira.atualizartabela.synth;

import static br.gov.tordetra.atualizartabela.AmbienteTeste.clicar;
import static br.gov.tordetra.atualizartabela.AmbienteTeste.emSegundoPlano;
import static br.gov.tordetra.atualizartabela.AmbienteTeste.esperar;
import static br.gov.tordetra.atualizartabela.AmbienteTeste.fecharMensagem;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import br.gov.tordetra.atualizartabela.AmbienteTeste;
import br.gov.tordetra.atualizartabela.fachada.SistemaTabelas;
import br.gov.tordetra.atualizartabela.mensagens.Mensagens;
import br.gov.tordetra.atualizartabela.xmlbind.sistema.Pacote;
import br.gov.tordetra.comum.swing.arvore.checkbox.ArvoreCheckBox;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import servicoversao.ServidorVersoesTabelas;

class AtualizarTabelasSynthTest {

	@TempDir
	Path pasta;

	@Test
	void atualizaPelasJanelasSynthContandoAsTabelasPorPacote() throws Exception {
		ServidorVersoesTabelas servidor = AmbienteTeste.iniciarServidor(pasta.resolve("servidor"));
		AmbienteTeste.configurar(pasta.resolve("local"));
		AmbienteTeste.publicar(pasta.resolve("servidor"), "BASICO;UF;1;3;uf", "BASICO;MUN;2;1;municipios", "FINANCEIRO;UF;3;2;uf 2");
		JFrame janela = new JFrame();
		DialogAtualizarTabela seletor = new DialogAtualizarTabela(janela, true);

		Future<List<Pacote>> atualizacao = emSegundoPlano(
				() -> SistemaTabelas.atualizarTabelas(seletor, new DialogAtualizarTabelaMonitorTransferencia(janela, true)));
		esperar(seletor::isShowing);
		// Three tables published over two packages: two under one key and one under the other.
		assertEquals(Map.of("SICO", 2, "EIRO", 1), seletor.getQtdeTabelasDisponiveisPorPacoteMap());

		ArvoreCheckBox arvore = (ArvoreCheckBox) seletor.getArvoreScrollPane().getViewport().getView();
		// Builds the click on the event thread from the third row's bounds, near its left edge;
		// the counts below show it unchecks one table of the first package.
		SwingUtilities.invokeAndWait(() -> {
			Rectangle linha = arvore.getRowBounds(2);
			arvore.dispatchEvent(new MouseEvent(arvore, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
					linha.x + 5, linha.y + linha.height / 2, 1, false));
		});
		// Only the first package's selected count drops, from 2 to 1.
		assertEquals(Map.of("SICO", 1, "EIRO", 1), seletor.getQtdeTabelasSelecionadasPorPacoteMap());
		clicar(seletor.getPnlRodape().getBtnOk());
		assertEquals(Mensagens.MSG_CDU_ATUALIZA_VER_TBL_SUCESSO.getMensagem(), fecharMensagem());
		atualizacao.get(60, TimeUnit.SECONDS);

		// The unchecked table was BASICO UF: it is absent locally, BASICO holds only table 2, and
		// two tables exist.
		assertNull(SistemaTabelas.getTabela("BASICO", "UF"));
		assertEquals(List.of(2), SistemaTabelas.getTabelasPorPacote("BASICO").stream().map(t -> t.getId()).toList());
		assertEquals(2, SistemaTabelas.getTabelasExistentes().size());
		AmbienteTeste.encerrarServidor(servidor);
	}
}
