/*
 * Checks a remote service for the current table versions and works out which tables need updating.
 * consultarVersaoAtualDasTabelas asks a consultor from FabricaConsultarVersao for the versions of
 * the system coded in the local metadata. The progress variant runs that same method inside a wait
 * dialog. verificarQuaisTabelasEstaoDesatualizadasOuNaoExistem then trims the remote packages down
 * to the outdated or missing tables. The single instance is created on first request.
 */
package br.gov.tordetra.atualizartabela.controle.consultarversao;

import br.gov.tordetra.atualizartabela.excecao.ExcecaoConsultarVersao;
import br.gov.tordetra.atualizartabela.excecao.ExcecaoGerarMetadadosTabelasLocal;
import br.gov.tordetra.atualizartabela.excecao.ExcecaoLerMetadadosTabelas;
import br.gov.tordetra.atualizartabela.fachada.SistemaTabelas;
import br.gov.tordetra.atualizartabela.tabela.LeitorMetadadosTabelas;
import br.gov.tordetra.atualizartabela.tabela.LeitorMetadadosTabelasLocal;
import br.gov.tordetra.atualizartabela.tabela.consultarversao.FabricaConsultarVersao;
import br.gov.tordetra.atualizartabela.tabela.consultarversao.IConsultarVersao;
import br.gov.tordetra.atualizartabela.xmlbind.sistema.Pacote;
import br.gov.tordetra.atualizartabela.xmlbind.sistema.Tabela;
import br.gov.tordetra.comum.progresso.Aguarde;
import br.gov.tordetra.comum.progresso.excecao.ExcecaoProcessoInterrompido;
import br.gov.tordetra.comum.swing.progresso.DialogAguarde;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

/**
 * Controla consulta para verificar a versão do pacote de tabelas atual no serviço remoto 
 *  
 */
public class ControleConsultarVersaoAtual {	
	
	public static final String CONSULTAR_VERSAO_ATUAL_DAS_TABELAS_COM_PROGRESSO = "CONSULTAR_VERSAO_ATUAL_DAS_TABELAS_COM_PROGRESSO";
	
	private static ControleConsultarVersaoAtual singletonControle;

	private ControleConsultarVersaoAtual(){}

	public static ControleConsultarVersaoAtual obterUnicaInstancia(){
		if (singletonControle == null){
			singletonControle = new ControleConsultarVersaoAtual(); 
		}

		return singletonControle;
	}
	
	/**
	 * Conector responsável por consultar o serviço e obter a versão atual do pacote
	 * @return Leitor com os metadados remotos.
	 * @throws ExcecaoProcessoInterrompido
	 */
	public LeitorMetadadosTabelas consultarVersaoAtualDasTabelasComProgresso(Window janelaPai) throws ExcecaoProcessoInterrompido{
		
		// The dialog receives this instance as the target and an empty argument array, since
		// consultarVersaoAtualDasTabelas takes no parameters.
		DialogAguarde dAguarde = DialogAguarde.getNewDialogAguarde(janelaPai, CONSULTAR_VERSAO_ATUAL_DAS_TABELAS_COM_PROGRESSO, this, new Object[0]);  
		// The value iniciar returns is cast to the metadata reader that the annotated method
		// produces.
		return (LeitorMetadadosTabelas) dAguarde.iniciar();
	}

	@Aguarde(tituloJanela="Aguarde...", tituloAcao="Consultando versões atuais no servidor remoto...", identificador=CONSULTAR_VERSAO_ATUAL_DAS_TABELAS_COM_PROGRESSO)
	public LeitorMetadadosTabelas consultarVersaoAtualDasTabelas() throws ExcecaoConsultarVersao, ExcecaoLerMetadadosTabelas, ExcecaoGerarMetadadosTabelasLocal{
		IConsultarVersao consultorVersao = FabricaConsultarVersao.getConsultorVersao();
		// The system code from the local metadata decides which system's versions the remote
		// service reports.
		String codSistema = LeitorMetadadosTabelasLocal.obterMetadadosLocal().getCodSistema();
		return consultorVersao.consultarVersao(codSistema);
	}

	/**
	 * Verifica quais tabelas no metadados completo estão desatualizadas.
	 * @param leitorMetadadosRemoto Objeto com as informações do metadado remoto.
	 * @return Lista com os pacotes com as tabelas que estão desatualizadas.
	 * @throws ExcecaoLerMetadadosTabelas
	 * @throws ExcecaoGerarMetadadosTabelasLocal 
	 */
	public List<Pacote> verificarQuaisTabelasEstaoDesatualizadasOuNaoExistem(LeitorMetadadosTabelas leitorMetadadosRemoto) throws ExcecaoLerMetadadosTabelas, ExcecaoGerarMetadadosTabelasLocal{
		List<Pacote> pacotesRemotos = leitorMetadadosRemoto.getTabelas().getPacotes();
		List<Pacote> pacotesComTabelasDesatualizadas = new ArrayList<>();
		LeitorMetadadosTabelasLocal leitorMetadadosLocal = LeitorMetadadosTabelasLocal.obterMetadadosLocal();
		Pacote pacoteLocal;

		// A remote package with no local counterpart keeps all its tables, so it is returned whole
		// if it has any.
		for (Pacote pacoteRemoto : pacotesRemotos) {
			pacoteLocal = leitorMetadadosLocal.getPacote(pacoteRemoto.getCod());
			if (pacoteLocal != null) {
				boolean tabelaExisteEmDisco;
				for (Tabela tabelaLocal : pacoteLocal.getTabelas()) {
					// Tables are matched by id, and local tables that the remote package lacks are
					// ignored.
					Tabela tabelaRemota = pacoteRemoto.getTabelaPorId(tabelaLocal.getId());
					if (tabelaRemota != null) {
						// Verifica se a tabela já possui uma cópia no computador.
						tabelaExisteEmDisco = SistemaTabelas.verificarTabelaExisteEmDisco(tabelaLocal);
						// For example, remote version 3 and local version 3 with the file on disk
						// drops the table. Local version 2, or a missing file, keeps it for
						// download.
						if (tabelaRemota.getVersao() == tabelaLocal.getVersao() && tabelaExisteEmDisco) {
							// This removes from the remote package's own list, so the caller's
							// remote metadata is changed too.
							pacoteRemoto.getTabelas().remove(tabelaRemota);
						}						
					}
				}
			}
			// Packages left with no tables are not returned.
			if(pacoteRemoto.getTabelas().size() > 0){
				pacotesComTabelasDesatualizadas.add(pacoteRemoto);
			}
		}
		return pacotesComTabelasDesatualizadas;
	}
}
