/*
 * Shared test fixtures. Tables are written as "pacote;tipo;id;versao;conteudo" strings, from which
 * metadata XML is built. instalar writes them as if already updated locally, and publicar lays
 * them out for the service started by iniciarServidor. configurar replaces the configuration held
 * by SistemaTabelas, and iniciarServidor writes a file in the working directory, so these calls
 * leave global state that later tests see. The window helpers poll from the test thread and press
 * buttons on the Swing event thread.
 */
package br.gov.tordetra.atualizartabela;

import static org.junit.jupiter.api.Assertions.fail;

import br.gov.tordetra.atualizartabela.fachada.SistemaTabelas;
import br.gov.tordetra.atualizartabela.tabela.LeitorMetadadosTabelas;
import br.gov.tordetra.atualizartabela.tabela.LeitorMetadadosTabelasLocal;
import br.gov.tordetra.atualizartabela.tabela.arquivo.UtilArquivoTabela;
import br.gov.tordetra.comum.xml.LerXML;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.ByteArrayInputStream;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.function.Supplier;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import servicoversao.ServidorVersoesTabelas;

/**
 * Apoio aos testes: configuração numa pasta temporária, metadados de tabelas descritas em texto e
 * operação das janelas.
 */
public class AmbienteTeste {

	/**
	 * Used as the system code in the configuration, in the metadata root and as the server folder
	 * name, so all three agree.
	 */
	public static final String COD_SISTEMA = "TORDETRA";
	/**
	 * Relative to the working directory; iniciarServidor writes the service URL here and
	 * encerrarServidor deletes it.
	 */
	private static final Path ENV = Path.of("configuracoes/env_tabble");

	/**
	 * Aponta a configuração para a pasta, onde ficam os metadados locais e a pasta arquivos.
	 */
	public static void configurar(Path pasta) throws Exception {
		// The folder path goes into the XML unescaped, so it must not contain characters such as &
		// or <.
		String xml = "<configuracao><codSistema>" + COD_SISTEMA + "</codSistema><caminhoMetadados>"
				+ pasta.resolve("metadados.dat") + "</caminhoMetadados><diretorioArquivos>" + pasta.resolve("arquivos")
				+ "</diretorioArquivos></configuracao>";
		SistemaTabelas.carregarConfiguracao(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
	}

	/**
	 * @param tabelas
	 *            Cada tabela como "pacote;tipo;id;versao;conteudo"; o hash é o SHA-1 do conteúdo.
	 * @return O xml de metadados do sistema, com os tipos UF e MUN.
	 */
	public static String xmlMetadados(String... tabelas) throws Exception {
		// LinkedHashMap keeps packages in first-seen order and gathers a package's tables even
		// when given apart: "A;UF;.." then "B;UF;.." then "A;MUN;.." yields package A with two
		// tables, then B.
		Map<String, StringBuilder> pacotes = new LinkedHashMap<>();
		for (String tabela : tabelas) {
			// split drops trailing empty fields, so content must be non-empty and free of ';'. For
			// example "A;UF;1;1;" gives four fields, and c[4] then fails.
			String[] c = tabela.split(";");
			// "BASICO;UF;1;3;uf" becomes id 1, versao 3, codTipo UF, desc "Tabela UF" and the
			// SHA-1 hex of "uf".
			pacotes.computeIfAbsent(c[0], p -> new StringBuilder()).append(String.format(
					"<tabela id=\"%s\" versao=\"%s\" codTipo=\"%s\" desc=\"Tabela %s\" hash=\"%s\"/>", c[2], c[3], c[1],
					c[1], sha1(c[4])));
		}
		// Only UF and MUN are declared, so a table with any other type code gets no Tipo.
		StringBuilder xml = new StringBuilder("<sistema cod=\"" + COD_SISTEMA + "\"><tabelas>"
				+ "<tipo cod=\"UF\" descricao=\"Unidades\"/><tipo cod=\"MUN\" descricao=\"Municípios\"/>");
		pacotes.forEach((p, t) -> xml.append("<pacote cod=\"" + p + "\" descricao=\"Pacote " + p + "\">").append(t)
				.append("</pacote>"));
		return xml.append("</tabelas></sistema>").toString();
	}

	public static LeitorMetadadosTabelas metadados(String... tabelas) throws Exception {
		byte[] xml = xmlMetadados(tabelas).getBytes(StandardCharsets.UTF_8);
		return new LeitorMetadadosTabelas(LerXML.obterUnicaInstancia().getDOM(new ByteArrayInputStream(xml), true));
	}

	/**
	 * Grava os arquivos das tabelas e as registra nos metadados locais, como faz uma atualização.
	 */
	public static LeitorMetadadosTabelas instalar(String... tabelas) throws Exception {
		// The parsed remote metadata supplies the Tabela objects whose versioned identifiers name
		// the files written below.
		LeitorMetadadosTabelas remoto = metadados(tabelas);
		for (String tabela : tabelas) {
			String[] c = tabela.split(";");
			UtilArquivoTabela.gravarTabela(remoto.getTabela(c[0], c[1]),
					new ByteArrayInputStream(c[4].getBytes(StandardCharsets.UTF_8)));
		}
		// Registers the same types and packages locally so the local metadata matches the files
		// just written.
		LeitorMetadadosTabelasLocal local = LeitorMetadadosTabelasLocal.obterMetadadosLocal();
		local.atualizarTiposMetadadosLocal(remoto.getTabelas().getTipos());
		local.atualizarPacotesMetadadosLocal(remoto.getTabelas().getPacotes());
		return remoto;
	}

	/**
	 * Põe no serviço de versões, na pasta de dados, os metadados e os arquivos das tabelas.
	 */
	public static void publicar(Path pastaServidor, String... tabelas) throws Exception {
		// Files go to <pastaServidor>/TORDETRA as metadados.xml plus one file per table named by
		// its identifier, e.g. BASICO_UF_3 holding "uf". Republishing overwrites same-named files
		// and leaves older versions' files in place.
		Path pasta = Files.createDirectories(pastaServidor.resolve(COD_SISTEMA));
		LeitorMetadadosTabelas metadados = metadados(tabelas);
		for (String tabela : tabelas) {
			String[] c = tabela.split(";");
			Files.writeString(pasta.resolve(metadados.getTabela(c[0], c[1]).getIdentificadorTabela()), c[4]);
		}
		Files.writeString(pasta.resolve("metadados.xml"), xmlMetadados(tabelas));
	}

	/**
	 * Sobe o serviço de versões numa porta livre e aponta para ele o configuracoes/env_tabble.
	 */
	public static ServidorVersoesTabelas iniciarServidor(Path pastaServidor) throws Exception {
		int porta;
		// Port 0 lets the OS pick a free port; the socket is closed at once so the service can
		// bind that port.
		try (ServerSocket livre = new ServerSocket(0)) {
			porta = livre.getLocalPort();
		}
		ServidorVersoesTabelas servidor = new ServidorVersoesTabelas(porta, pastaServidor.toFile());
		servidor.iniciar();
		Files.createDirectories(ENV.getParent());
		Files.writeString(ENV, "URL_CONSULTAR_VERSAO=" + servidor.getUrlWsdl() + "\n");
		return servidor;
	}

	public static void encerrarServidor(ServidorVersoesTabelas servidor) throws Exception {
		servidor.encerrar();
		Files.deleteIfExists(ENV);
	}

	public static String sha1(String conteudo) throws Exception {
		return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-1").digest(conteudo.getBytes(StandardCharsets.UTF_8)));
	}

	public static <T> Future<T> emSegundoPlano(Callable<T> tarefa) {
		return Executors.newSingleThreadExecutor().submit(tarefa);
	}

	/**
	 * Polls up to 600 times at 50 ms, about 30 seconds; null and Boolean.FALSE mean not yet. fail
	 * throws, so the final return is not reached.
	 */
	public static <T> T esperar(Supplier<T> condicao) throws InterruptedException {
		for (int i = 0; i < 600; i++) {
			T valor = condicao.get();
			if (valor != null && !Boolean.FALSE.equals(valor)) {
				return valor;
			}
			Thread.sleep(50);
		}
		fail("A condição não ocorreu a tempo.");
		return null;
	}

	public static void clicar(JButton botao) throws Exception {
		// invokeAndWait clicks on the Swing event thread and returns only after the listeners
		// finish.
		SwingUtilities.invokeAndWait(botao::doClick);
	}

	/**
	 * Espera a caixa de mensagem, aciona o seu botão e retorna a mensagem.
	 */
	public static String fecharMensagem() throws Exception {
		// Only showing windows are searched, so option panes in hidden windows are skipped.
		JOptionPane painel = esperar(() -> {
			for (Window janela : Window.getWindows()) {
				JOptionPane encontrado = janela.isShowing() ? procurar(janela, JOptionPane.class) : null;
				if (encontrado != null) {
					return encontrado;
				}
			}
			return null;
		});
		// Presses the first button found depth-first in the pane.
		clicar(procurar(painel, JButton.class));
		return String.valueOf(painel.getMessage());
	}

	/**
	 * Depth-first in component order; a component is tested before its children, and null is
	 * returned when nothing matches.
	 */
	public static <T> T procurar(Container container, Class<T> tipo) {
		for (Component componente : container.getComponents()) {
			if (tipo.isInstance(componente)) {
				return tipo.cast(componente);
			}
			if (componente instanceof Container) {
				T encontrado = procurar((Container) componente, tipo);
				if (encontrado != null) {
					return encontrado;
				}
			}
		}
		return null;
	}
}
