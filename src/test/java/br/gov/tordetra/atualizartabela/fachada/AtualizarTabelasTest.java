/*
 * Drives full updates against ServidorVersoesTabelas, clicking the dialogs while each update runs
 * on a background thread. The tests run by @Order and share one server folder, one local folder
 * and one configuration. Each test therefore publishes versions relative to what the previous one
 * left installed: BASICO UF becomes 3, then 4, and stays 4 after a bad file and after a cancel.
 * The last test renames the server data, so it must stay last.
 */
package br.gov.tordetra.atualizartabela.fachada;

import static br.gov.tordetra.atualizartabela.AmbienteTeste.clicar;
import static br.gov.tordetra.atualizartabela.AmbienteTeste.emSegundoPlano;
import static br.gov.tordetra.atualizartabela.AmbienteTeste.esperar;
import static br.gov.tordetra.atualizartabela.AmbienteTeste.fecharMensagem;
import static br.gov.tordetra.atualizartabela.AmbienteTeste.publicar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.gov.tordetra.atualizartabela.AmbienteTeste;
import br.gov.tordetra.atualizartabela.excecao.ExcecaoConsultarVersao;
import br.gov.tordetra.atualizartabela.fronteira.atualizartabela.DialogAtualizarTabela;
import br.gov.tordetra.atualizartabela.fronteira.atualizartabela.DialogAtualizarTabelaMonitorTransferencia;
import br.gov.tordetra.atualizartabela.mensagens.Mensagens;
import br.gov.tordetra.atualizartabela.xmlbind.sistema.Pacote;
import br.gov.tordetra.atualizartabela.xmlbind.sistema.Tabela;
import br.gov.tordetra.comum.progresso.excecao.ExcecaoProcessoCanceladoOuFechado;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javax.swing.JFrame;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

import servicoversao.ServidorVersoesTabelas;

/**
 * Atualizações seguidas contra o serviço de versões substituto, clicando nas janelas.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class AtualizarTabelasTest {

	/**
	 * Static so the folder lasts for the whole class and every ordered test sees the same
	 * installed tables.
	 */
	@TempDir
	static Path pasta;

	private static ServidorVersoesTabelas servidor;
	private static Path pastaServidor;
	private static JFrame janela;

	@BeforeAll
	static void iniciarServidor() throws Exception {
		pastaServidor = pasta.resolve("servidor");
		servidor = AmbienteTeste.iniciarServidor(pastaServidor);
		// The local folder starts empty, so the first update finds every published table outdated.
		AmbienteTeste.configurar(pasta.resolve("local"));
		janela = new JFrame();
	}

	@AfterAll
	static void encerrarServidor() throws Exception {
		AmbienteTeste.encerrarServidor(servidor);
	}

	/**
	 * atualizarTabelas returns only after the dialogs are answered, so it runs on another thread
	 * and leaves the test thread free to click. A null list selects the overload without a
	 * starting table list.
	 */
	private static Future<List<Pacote>> atualizar(DialogAtualizarTabela seletor, DialogAtualizarTabelaMonitorTransferencia monitor,
			List<Tabela> tabelas) {
		return emSegundoPlano(() -> tabelas == null ? SistemaTabelas.atualizarTabelas(seletor, monitor)
				: SistemaTabelas.atualizarTabelas(seletor, monitor, tabelas));
	}

	private static void confirmar(DialogAtualizarTabela seletor) throws Exception {
		// Waits until the background update shows the selector before pressing Ok.
		esperar(seletor::isShowing);
		clicar(seletor.getPnlRodape().getBtnOk());
	}

	private static long versaoLocal(String pacote, String tipo) {
		// Version recorded in the local metadata, not the published one.
		return SistemaTabelas.getTabela(pacote, tipo).getVersao();
	}

	@Test
	@Order(1)
	void atualizaAsTabelasMarcadasEDepoisNadaEstaDesatualizado() throws Exception {
		publicar(pastaServidor, "BASICO;UF;1;3;uf v3", "BASICO;MUN;2;1;municipios", "FINANCEIRO;UF;3;2;uf financeira");
		DialogAtualizarTabela seletor = new DialogAtualizarTabela(janela, true);
		Future<List<Pacote>> atualizacao = atualizar(seletor, new DialogAtualizarTabelaMonitorTransferencia(janela, true), null);
		confirmar(seletor);
		assertEquals(Mensagens.MSG_CDU_ATUALIZA_VER_TBL_SUCESSO.getMensagem(), fecharMensagem());

		List<Pacote> atualizados = atualizacao.get(60, TimeUnit.SECONDS);
		// Package order is not fixed, so the codes are sorted before comparing.
		assertEquals(List.of("BASICO", "FINANCEIRO"), atualizados.stream().map(Pacote::getCod).sorted().collect(Collectors.toList()));
		assertEquals(3, SistemaTabelas.getTabelasExistentes().size());
		assertTrue(SistemaTabelas.verificarIntegridadeTodasTabelas());
		assertEquals(3, versaoLocal("BASICO", "UF"));

		// Versions match what was just installed, so no selector appears; only the "all current"
		// message shows and the call returns null.
		atualizacao = atualizar(seletor, new DialogAtualizarTabelaMonitorTransferencia(janela, true), null);
		assertEquals(Mensagens.MSG_CDU_CONS_VER_TBL_OK.getMensagem(), fecharMensagem());
		assertNull(atualizacao.get(60, TimeUnit.SECONDS));

		// O mesmo seletor, agora cancelado: a escolha do Ok anterior não vale mais.
		publicar(pastaServidor, "BASICO;UF;1;4;uf v4", "BASICO;MUN;2;1;municipios", "FINANCEIRO;UF;3;2;uf financeira");
		atualizacao = atualizar(seletor, new DialogAtualizarTabelaMonitorTransferencia(janela, true), null);
		esperar(seletor::isShowing);
		clicar(seletor.getPnlRodape().getBtnCancelar());
		// Cancelling the selector yields null rather than an exception and leaves version 3
		// installed.
		assertNull(atualizacao.get(20, TimeUnit.SECONDS));
		assertEquals(3, versaoLocal("BASICO", "UF"));
	}

	@Test
	@Order(2)
	void aListaDeTabelasChegaMarcadaAoSeletorESemNadaDesatualizadoRetornaNull() throws Exception {
		// Against the installed versions 3, 1 and 2, BASICO UF and FINANCEIRO UF are outdated and
		// BASICO MUN is not, hence two packages shown.
		publicar(pastaServidor, "BASICO;UF;1;4;uf v4", "BASICO;MUN;2;1;municipios", "FINANCEIRO;UF;3;3;uf financeira v3");
		List<Pacote> mostrados = new ArrayList<>();
		List<String> avisos = new ArrayList<>();
		// Records what the selector receives and which notice hooks are called; the two notice
		// overrides do not call super.
		DialogAtualizarTabela seletor = new DialogAtualizarTabela(janela, true) {

			@Override
			public void setPacotesComTabelasAtualizar(List<Pacote> pacotes) {
				mostrados.addAll(pacotes);
				super.setPacotesComTabelasAtualizar(pacotes);
			}

			@Override
			public void naoHaTabelasDesatualizadas() {
				avisos.add("nada desatualizado");
			}

			@Override
			public void tabelasAtualizadas() {
				avisos.add("atualizadas");
			}
		};
		// The local BASICO UF is the starting list. The asserts show it arrives selected in the
		// first shown package while table 3 in the second does not.
		List<Tabela> pedidas = List.of(SistemaTabelas.getTabela("BASICO", "UF"));
		Future<List<Pacote>> atualizacao = atualizar(seletor, new DialogAtualizarTabelaMonitorTransferencia(janela, true), pedidas);
		confirmar(seletor);
		fecharMensagem();
		atualizacao.get(60, TimeUnit.SECONDS);

		assertEquals(2, mostrados.size());
		assertTrue(mostrados.get(0).getTabelaPorId(1).isSelecionada());
		assertFalse(mostrados.get(1).getTabelaPorId(3).isSelecionada());
		assertEquals(4, versaoLocal("BASICO", "UF"));
		// FINANCEIRO UF still reaches version 3 although it was not in the list passed in.
		assertEquals(3, versaoLocal("FINANCEIRO", "UF"));
		assertEquals(List.of("atualizadas"), avisos);

		// A second run with nothing outdated returns null and adds no notice.
		assertNull(atualizar(seletor, new DialogAtualizarTabelaMonitorTransferencia(janela, true), pedidas).get(60, TimeUnit.SECONDS));
		assertEquals(List.of("atualizadas"), avisos);
	}

	@Test
	@Order(3)
	void umaTabelaComErroNaoEGravadaEAsOutrasSim() throws Exception {
		// BASICO UF 5 gets content that does not match its published hash and FINANCEIRO UF 4 is
		// deleted. That leaves BASICO MUN 2 as the only table that can succeed.
		publicar(pastaServidor, "BASICO;UF;1;5;uf v5", "BASICO;MUN;2;2;municipios v2", "FINANCEIRO;UF;3;4;uf financeira v4");
		Files.writeString(pastaServidor.resolve("TORDETRA/BASICO_UF_5"), "conteudo que nao confere com o hash");
		Files.delete(pastaServidor.resolve("TORDETRA/FINANCEIRO_UF_4"));
		DialogAtualizarTabela seletor = new DialogAtualizarTabela(janela, true);
		DialogAtualizarTabelaMonitorTransferencia monitor = new DialogAtualizarTabelaMonitorTransferencia(janela, true);
		Future<List<Pacote>> atualizacao = atualizar(seletor, monitor, null);
		confirmar(seletor);
		assertEquals(Mensagens.MSG_CDU_ATUALIZA_VER_TBL_ERRO.getMensagem(), fecharMensagem());
		List<Pacote> atualizados = atualizacao.get(60, TimeUnit.SECONDS);

		assertEquals(List.of(-1, 101, -1), List.of(monitor.getTabela().getValueAt(0, 2), monitor.getTabela().getValueAt(1, 2),
				monitor.getTabela().getValueAt(2, 2)));
		// Only the package of the good table comes back, holding just that table.
		assertEquals(1, atualizados.size());
		assertEquals(List.of(2), atualizados.get(0).getTabelas().stream().map(Tabela::getId).collect(Collectors.toList()));
		// The mismatched file is not left locally and both failed tables keep their old versions,
		// so integrity of all local tables still holds.
		assertFalse(Files.exists(pasta.resolve("local/arquivos/BASICO_UF_5")));
		assertEquals(4, versaoLocal("BASICO", "UF"));
		assertEquals(2, versaoLocal("BASICO", "MUN"));
		assertEquals(3, versaoLocal("FINANCEIRO", "UF"));
		assertTrue(SistemaTabelas.verificarIntegridadeTodasTabelas());
	}

	@Test
	@Order(4)
	void fecharOMonitorComTabelasPorTransferirCancelaSemDeixarArquivos() throws Exception {
		publicar(pastaServidor, "BASICO;UF;1;6;uf v6", "BASICO;MUN;2;3;municipios v3", "FINANCEIRO;UF;3;4;uf financeira v4");
		DialogAtualizarTabela seletor = new DialogAtualizarTabela(janela, true);
		// Presses Cancel right after the first successful transfer, while other tables are still
		// pending.
		DialogAtualizarTabelaMonitorTransferencia monitor = new DialogAtualizarTabelaMonitorTransferencia(janela, true) {

			@Override
			public void setTransferenciaConcluidaComSucesso(Tabela tabela) {
				super.setTransferenciaConcluidaComSucesso(tabela);
				getPnlRodape().getBtnCancelar().doClick();
			}
		};
		Future<List<Pacote>> atualizacao = atualizar(seletor, monitor, null);
		confirmar(seletor);

		// Closing the monitor surfaces as ExcecaoProcessoCanceladoOuFechado wrapped by the Future,
		// unlike cancelling the selector, which returns null.
		ExecutionException falha = assertThrows(ExecutionException.class, () -> atualizacao.get(60, TimeUnit.SECONDS));
		assertInstanceOf(ExcecaoProcessoCanceladoOuFechado.class, falha.getCause());
		// Neither new file is kept, not even the one whose transfer completed; BASICO UF stays at
		// 4 and three tables remain.
		assertFalse(Files.exists(pasta.resolve("local/arquivos/BASICO_UF_6")));
		assertFalse(Files.exists(pasta.resolve("local/arquivos/BASICO_MUN_3")));
		assertEquals(4, versaoLocal("BASICO", "UF"));
		assertEquals(3, SistemaTabelas.getTabelasExistentes().size());
	}

	@Test
	@Order(5)
	void umSistemaQueOServicoNaoConheceDaExcecaoConsultarVersao() throws Exception {
		// With the data now under OUTRO, the service has nothing for TORDETRA.
		Files.move(pastaServidor.resolve("TORDETRA"), pastaServidor.resolve("OUTRO"));
		Future<List<Pacote>> atualizacao = atualizar(new DialogAtualizarTabela(janela, true),
				new DialogAtualizarTabelaMonitorTransferencia(janela, true), null);

		ExecutionException falha = assertThrows(ExecutionException.class, () -> atualizacao.get(60, TimeUnit.SECONDS));
		assertInstanceOf(ExcecaoConsultarVersao.class, falha.getCause());
	}
}
