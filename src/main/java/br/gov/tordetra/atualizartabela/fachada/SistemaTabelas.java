/*
 * Static entry point that applications use to load configuration, query the local table metadata
 * and run table updates. Every query goes through getMetadadosLocal. That method requests a reader
 * from LeitorMetadadosTabelasLocal.obterMetadadosLocal on each call and rethrows its checked read
 * failure as ExcecaoGerarMetadadosTabelasLocal, so the query methods declare no checked
 * exceptions. Both update overloads delegate to the single ControleAtualizarTabela instance and
 * unwrap ExcecaoProcessoInterrompido into either the declared ExcecaoAtualizarTabela or an
 * unchecked RuntimeException. carregarConfiguracao is documented to run at application start,
 * before the other methods.
 */
package br.gov.tordetra.atualizartabela.fachada;

import br.gov.tordetra.atualizartabela.configuracao.Configuracoes;
import br.gov.tordetra.atualizartabela.controle.atualizartabela.ControleAtualizarTabela;
import br.gov.tordetra.atualizartabela.excecao.ExcecaoAtualizarTabela;
import br.gov.tordetra.atualizartabela.excecao.ExcecaoGerarMetadadosTabelasLocal;
import br.gov.tordetra.atualizartabela.excecao.ExcecaoLerConfiguracao;
import br.gov.tordetra.atualizartabela.excecao.ExcecaoLerMetadadosTabelas;
import br.gov.tordetra.atualizartabela.fronteira.atualizartabela.IMonitorTransferenciaTabela;
import br.gov.tordetra.atualizartabela.fronteira.atualizartabela.ISeletorTabelasAtualizar;
import br.gov.tordetra.atualizartabela.tabela.LeitorMetadadosTabelasLocal;
import br.gov.tordetra.atualizartabela.xmlbind.sistema.Pacote;
import br.gov.tordetra.atualizartabela.xmlbind.sistema.Tabela;
import br.gov.tordetra.comum.progresso.excecao.ExcecaoProcessoCanceladoOuFechado;
import br.gov.tordetra.comum.progresso.excecao.ExcecaoProcessoInterrompido;

import java.io.File;
import java.io.InputStream;
import java.util.List;

/**
 * Essa é a classe que deve ser utilizada pelas aplicações para acessar os metadados e efetuar a atualização de tabelas.
 *
 */
public class SistemaTabelas {

	/**
	 * Retorna o leitor dos metadados armazenados em disco. São os metadados armazenados no arquivo de metadados do
	 * sistema. Obs: A aplicação deve utilizar este leitor se desejar saber quais arquivos estão armazenados em disco.
	 *
	 * @return Leitor dos metadados armazenados em disco.
	 */
	private static LeitorMetadadosTabelasLocal getMetadadosLocal() {
		try {
			// The reader is requested anew on every call and never kept in a field, so each query
			// uses whatever obterMetadadosLocal returns at that moment.
			return LeitorMetadadosTabelasLocal.obterMetadadosLocal();
		} catch (ExcecaoLerMetadadosTabelas e) {
			// The method declares no checked exceptions, so this wrapper type must be unchecked.
			// Every public query that reaches the reader can therefore fail with it at runtime.
			throw new ExcecaoGerarMetadadosTabelasLocal(e);
		}
	}

	/**
	 * Deve ser chamado no início da aplicação para carregar a configuração.
	 *
	 * @param arquivoConfiguracao
	 *            O arquivo xml de configuração.
	 * @throws ExcecaoLerConfiguracao
	 *             Se houve algum problema ao ler os arquivos de configuração.
	 */
	public static void carregarConfiguracao(InputStream arquivoConfiguracao) throws ExcecaoLerConfiguracao {
		// Takes the Configuracoes instance through the accessor that does not load configuration
		// by itself, then loads from the given stream. Any read problem surfaces as
		// ExcecaoLerConfiguracao.
		Configuracoes.obterUnicaInstanciaSemCarregarConfiguracao().carregarConfiguracao(arquivoConfiguracao);
	}

	/**
	 * Exibir a lista de tabelas desatualizadas. O usuario pode escolher quais tabelas deseja transferir.
	 *
	 * @param seletorTabela
	 *            O responsável por selecionar quais tabelas devem ser transferidas. Sempre que possível deve-se passar
	 *            por parâmetro uma instancia de DialogAtualizarTabela. Essa classe exibe uma popup com a lista de
	 *            tabelas desatualizadas para que o usuário selecione.
	 * @param monitorTransferencia
	 *            O responsável por exibir o andamento da transferência das tabelas escolhidas na popup pelo usuário.
	 *            Sempre que possível deve passar por parâmetro uma instancia de
	 *            DialogAtualizarTabelaMonitorTransferencia.
	 *            Esta classe é responsável por exibir uma popup contendo um grid com o nome, versão e percentual do donwload. Cada linha
	 *            representa uma tabela desatualizada que o cliente escolheu transferir. A mensagem de erro será exibida somente se a transferencia
	 *            da tabela falhou.
	 * @throws ExcecaoAtualizarTabela
	 *             Se houve algum problema com o serviço de tabelas.
	 * @throws ExcecaoProcessoCanceladoOuFechado
	 *             Se foi cancelado ou fechado o monitor de progresso. Esse monitor é responsável por exibir um
	 *             progresso com o andamento da atualização/transferência de tabelas.
	 * @return Lista dos pacotes das tabelas que foram atualizadas.
	 */
	public static List<Pacote> atualizarTabelas(ISeletorTabelasAtualizar seletorTabela,
			IMonitorTransferenciaTabela monitorTransferencia) throws ExcecaoAtualizarTabela,
			ExcecaoProcessoCanceladoOuFechado {
		try {
			// Passes true and a null table list, the opposite of the other overload, which passes
			// false with the caller's list. The flag's meaning is decided inside
			// ControleAtualizarTabela.
			return ControleAtualizarTabela.obterUnicaInstancia().atualizarTabelas(true, seletorTabela,
					monitorTransferencia, null);
		} catch (ExcecaoProcessoInterrompido e) {
			// The interruption only carries the real failure. An ExcecaoAtualizarTabela cause is
			// rethrown unchanged, so callers catch the declared type.
			// ExcecaoProcessoCanceladoOuFechado is not caught here and passes straight through.
			if (e.getCause() instanceof ExcecaoAtualizarTabela) {
				throw ((ExcecaoAtualizarTabela) e.getCause());
			} else {
				// Any other cause becomes an unchecked RuntimeException. A null cause also lands
				// here, because instanceof is false for null.
				throw new RuntimeException(e.getCause());
			}
		}
	}

	/**
	 * Método que tem como objetivo atualizar somente as tabelas informadas.
	 *
	 * @throws ExcecaoAtualizarTabela
	 *             Se houve algum problema com o serviço de tabelas.
	 * @param seletorTabela
	 *            Responsável por setar a lista de pacotes com tabelas desatualizadas
	 * @param monitor
	 *            É responsável por exibir o andamento da transferência das tabelas.
	 *            Esta classe é responsável por exibir uma popup contendo um grid com o nome, versão e percentual do
	 *            donwload. Cada linha representa uma tabela desatualizada a transferir. A mensagem
	 *            de erro será exibida somente se a transferencia da tabela falhou.
	 * @param tabelas
	 *            A lista de tabelas que devem ser atualizadas.
	 *
	 * @return Lista dos pacotes das tabelas que foram atualizadas.
	 */
	public static List<Pacote> atualizarTabelas(ISeletorTabelasAtualizar seletorTabela, IMonitorTransferenciaTabela monitor,
			List<Tabela> tabelas) throws ExcecaoAtualizarTabela, ExcecaoProcessoCanceladoOuFechado {
		try {
			// Same delegation as the overload above, but with false and the caller's explicit list
			// of tables.
			return ControleAtualizarTabela.obterUnicaInstancia().atualizarTabelas(false, seletorTabela, monitor, tabelas);
		} catch (ExcecaoProcessoInterrompido e) {
			if (e.getCause() instanceof ExcecaoAtualizarTabela) {
				throw ((ExcecaoAtualizarTabela) e.getCause());
			}
			// Reached only when the cause is not an ExcecaoAtualizarTabela; the throw above makes
			// an else branch unnecessary.
			throw new RuntimeException(e.getCause());
		}
	}

	/**
	 * Obter a tabela que se encontra no sistema de arquivos baseado no identificador do pacote e da tabela.
	 *
	 * @param codPacote
	 *            Identificador do pacote onde se encontra a tabela.
	 * @param codTipo
	 *            Identificador da tabela dentro do pacote. Pode ser acessado o método tabela.getCodTipo();
	 * @return Tabela encontrada.
	 */
	public static Tabela getTabela(String codPacote, String codTipo) {
		return getMetadadosLocal().getTabela(codPacote, codTipo);
	}

	/**
	 * @param codPacote
	 *            O identificador do pacote do qual as tabelas serão obtidas.
	 * @return Retornar a lista de todas as tabelas pertencentes ao pacote indicado, ou null se o pacote não for
	 *         encontrado.
	 */
	public static List<Tabela> getTabelasPorPacote(String codPacote) {
		Pacote pacote = getMetadadosLocal().getPacote(codPacote);
		// A package that is not found yields null rather than an empty list, so callers must check
		// for null before iterating.
		return pacote != null ? pacote.getTabelas() : null;
	}

	/**
	 * @param codTipo
	 *            O identificador do tipo de tabela. Através dele que serão obtidas das tabelas existentes no arquivo de
	 *            metadados.
	 * @return Retornar a lista de todas as tabelas do mesmo tipo em pacotes diferentes.
	 */
	public static List<Tabela> getTabelasPorTipo(String codTipo) {
		// Searches by type code across all packages of the local metadata, so one type can return
		// several tables.
		return getMetadadosLocal().getTabelas(codTipo);
	}

	/**
	 * @return Obter o Pacote ao qual essa tabela pertence.
	 */
	public static Pacote getPacoteDaTabela(Tabela tabela) {
		// No metadata is read here; the package comes from the table object itself, so a null
		// tabela throws NullPointerException.
		return tabela.getPacotePai();
	}

	/**
	 * Obter o nome e o caminho completo do arquivo no sistema de arquivos.
	 *
	 * @param tabela
	 *            A tabela que deve ser procurada no sistema de arquivos para obter seu caminho completo.
	 * @return O caminho completo da tabela.
	 */
	public static String getCaminho(Tabela tabela) {
		// verificarTabelaExisteEmDisco relies on this same reader call and treats a null result as
		// an unknown path.
		return getMetadadosLocal().getCaminhoArquivo(tabela);
	}

	/**
	 * Obter a lista de todas as tabelas existentes em disco.
	 *
	 * @return A lista de todas as tabelas no sistema de arquivos.
	 */
	public static List<Tabela> getTabelasExistentes() {
		// Uses getListaTabelasLocais, whereas verificarTodasTabelasExistemEmDisco iterates
		// getListaTabelas; the two lists come from different reader methods.
		return getMetadadosLocal().getListaTabelasLocais();
	}

	/**
	 * Verifica a integridade da tabela.
	 *
	 * @param tabela
	 *            A tabela que terá seus arquivos verificados.
	 * @return true se a tabela está íntegra; false se a tabela for null ou não estiver íntegra.
	 */
	public static boolean verificarIntegridade(Tabela tabela) {
		if (tabela == null) {
			// The null check runs before the reader is requested, so a null table never triggers a
			// metadata read or its exception.
			return false;
		}
		return getMetadadosLocal().verificarIntegridadeTabela(tabela);
	}

	/**
	 * Verifica a integridade de todas as tabelas existentes.
	 *
	 * @return true se todas as tabelas existentes estão íntegras.
	 */
	public static boolean verificarIntegridadeTodasTabelas() {
		return getMetadadosLocal().verificarIntegridadeTodasTabelasExistentes();
	}

	/**
	 * Verifica se o arquivo da tabela existe no sistema de arquivos.
	 *
	 * @param tabela
	 *            A tabela a ser pesquisada no sistema de arquivos.
	 * @return false se o caminho do arquivo da tabela não for conhecido ou se o arquivo não existir em disco.
	 */
	public static boolean verificarTabelaExisteEmDisco(Tabela tabela) {
		String caminhoArquivo = getMetadadosLocal().getCaminhoArquivo(tabela);
		if (caminhoArquivo == null) {
			// An unknown path counts as absent instead of being passed to File, which would reject
			// a null path.
			return false;
		}
		// Checks existence only. A file that exists but is damaged still returns true;
		// verificarIntegridade checks the contents.
		return new File(caminhoArquivo).exists();
	}

	/**
	 * Verifica se todas as tabelas descritas no arquivo de metadados existem em disco. O retorno é @true se todas
	 * existem em disco.
	 */
	public static boolean verificarTodasTabelasExistemEmDisco() {
		// Each verificarTabelaExisteEmDisco call requests the reader again, so checking n tables
		// makes n + 1 reader requests.
		List<Tabela> tabelas = getMetadadosLocal().getListaTabelas();
		for (Tabela t : tabelas) {
			// Stops at the first missing file. An empty metadata list skips the loop and returns
			// true.
			if (!verificarTabelaExisteEmDisco(t)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Retorna o identificador único da tabela compondo-se a partir do código do pacote e do tipo de tabela.
	 *
	 * @param codPacote
	 *            Código de identificação do pacote.
	 * @param codTipo
	 *            Código do tipo da tabela.
	 * @return O identificador único.
	 */
	public static int getIdTabela(String codPacote, String codTipo) {
		// The numeric id is computed by the reader from both codes; getTabela(int) accepts it
		// back.
		return getMetadadosLocal().getId(codPacote, codTipo);
	}

	/**
	 * Obter a tabela cujo identificador único foi passado por parâmetro.
	 *
	 * @param id
	 *            Identificador único da tabela.
	 * @return Tabela cujo identificador foi passado por parâmetro.
	 */
	public static Tabela getTabela(int id) {
		return getMetadadosLocal().getTabela(id);
	}
}
