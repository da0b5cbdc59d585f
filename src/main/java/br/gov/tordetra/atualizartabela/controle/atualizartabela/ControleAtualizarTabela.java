package br.gov.tordetra.atualizartabela.controle.atualizartabela;

import br.gov.tordetra.atualizartabela.configuracao.Configuracoes;
import br.gov.tordetra.atualizartabela.controle.consultarversao.ControleConsultarVersaoAtual;
import br.gov.tordetra.atualizartabela.controle.transferirtabela.ControleTransferirArquivoTabelaAcaoProgressiva;
import br.gov.tordetra.atualizartabela.excecao.ExcecaoConsultarVersao;
import br.gov.tordetra.atualizartabela.excecao.ExcecaoGerarMetadadosTabelasLocal;
import br.gov.tordetra.atualizartabela.excecao.ExcecaoLerMetadadosTabelas;
import br.gov.tordetra.atualizartabela.fronteira.atualizartabela.IMonitorTransferenciaTabela;
import br.gov.tordetra.atualizartabela.fronteira.atualizartabela.ISeletorTabelasAtualizar;
import br.gov.tordetra.atualizartabela.tabela.LeitorMetadadosTabelas;
import br.gov.tordetra.atualizartabela.tabela.LeitorMetadadosTabelasLocal;
import br.gov.tordetra.atualizartabela.xmlbind.sistema.Pacote;
import br.gov.tordetra.atualizartabela.xmlbind.sistema.Tabela;
import br.gov.tordetra.comum.progresso.excecao.ExcecaoProcessoCanceladoOuFechado;
import br.gov.tordetra.comum.progresso.excecao.ExcecaoProcessoInterrompido;

import java.awt.Window;
import java.io.File;
import java.util.List;

/**
 * Controle para fazer a atualização das tabelas que estão desatualizadas 
 */
public class ControleAtualizarTabela {
	private static ControleAtualizarTabela singletonControle;

	private ControleAtualizarTabela(){}

	public static ControleAtualizarTabela obterUnicaInstancia(){
		if (singletonControle == null){
			singletonControle = new ControleAtualizarTabela(); 
		}

		return singletonControle;
	}
	
	/**
	 * Marks as selected every table in the outdated packages whose identifier without version
	 * matches one in tabelasMarcar, so a request for any version still preselects the current
	 * remote one. Tables not matched keep their existing flag.
	 */
	private void selecionarPreviamenteTabelasAtualizar(List<Pacote> pacotesTabelasDesatualizadas, List<Tabela> tabelasMarcar) {
		//Varrer todo o pacotesTabelasDesatualizadas
		for (Pacote p : pacotesTabelasDesatualizadas) {
			//Todas as tabelas p dentro do pacote p
			for (Tabela t : p.getTabelas()) {
				//Todas as tabelas para garantir que vai ser marcada para baixar
				for (Tabela tmarcar : tabelasMarcar) {
					if(t.getIdentificadorTabelaSemVersao().equals(tmarcar.getIdentificadorTabelaSemVersao())) {
						t.setSelecionada(true);
					}
				}	
			}
		}
	}

	/**
	 * Returns null when nothing was outdated or the selector chose no tables; otherwise returns
	 * the packages transferred successfully, which may be empty.
	 */
	public List<Pacote> atualizarTabelas(boolean exibirMensagemSucesso, ISeletorTabelasAtualizar seletorTabela, IMonitorTransferenciaTabela monitorTransferenciaTabela,
			List<Tabela> tabelasSelecionar) throws ExcecaoLerMetadadosTabelas, ExcecaoGerarMetadadosTabelasLocal, ExcecaoConsultarVersao, ExcecaoProcessoInterrompido, ExcecaoProcessoCanceladoOuFechado {
		
		List<Pacote> pacotesComTabelasAtualizadas = null;
		
		// Checked before any remote query so the user is not asked to choose tables that could
		// never be recorded as updated.
		if(!LeitorMetadadosTabelasLocal.obterMetadadosLocal().verificarPermissoesEscritaNoMetadadosLocal()) {
			String caminhoArquivoMetadados = Configuracoes.obterUnicaInstancia().getConfiguracaoAtualizador().getCaminhoMetadados();
			String mensagem = "Para atualizar as tabelas é necessária permissão de escrita no arquivo \n "+ new File(caminhoArquivoMetadados).getAbsolutePath();
			throw new ExcecaoLerMetadadosTabelas(mensagem);
		}
		
		LeitorMetadadosTabelas metadadosRemoto = null;
		// When the monitor is a window, the wait dialog is parented to the monitor's parent window
		// rather than the monitor itself.
		if (monitorTransferenciaTabela instanceof Window){
			//Chama o consultarVersaoAtual com progresso, usando como janela pai a janela que contém o monitor de transferência.
			metadadosRemoto = ControleConsultarVersaoAtual.obterUnicaInstancia().consultarVersaoAtualDasTabelasComProgresso((Window)((Window)monitorTransferenciaTabela).getParent());
		} else {
			metadadosRemoto = ControleConsultarVersaoAtual.obterUnicaInstancia().consultarVersaoAtualDasTabelas();
		}

		// This call removes up-to-date tables from the remote packages in place, so
		// metadadosRemoto afterwards holds only outdated tables.
		List<Pacote> pacotesTabelasDesatualizadas = ControleConsultarVersaoAtual.obterUnicaInstancia().verificarQuaisTabelasEstaoDesatualizadasOuNaoExistem(metadadosRemoto);
		
		// Preselection must happen before the list is handed to the selector so the selector shows
		// those tables already marked.
		if(tabelasSelecionar != null) {
			selecionarPreviamenteTabelasAtualizar(pacotesTabelasDesatualizadas, tabelasSelecionar);
		}
		
		if(!pacotesTabelasDesatualizadas.isEmpty()){
			//Informa ao seletor os pacotes com tabelas a atualizar, para que se pergunte quais tabelas atualizar.
			seletorTabela.setPacotesComTabelasAtualizar(pacotesTabelasDesatualizadas);
			
			List<Tabela> tabelasAtualizar = seletorTabela.getTabelasSelecionadasParaAtualizar(); 

			if((tabelasAtualizar != null) && (!tabelasAtualizar.isEmpty())){
				//Passa as tablas selecionadas para o monitor de atualizacao de tabelas.
				monitorTransferenciaTabela.setTabelasTransferir(tabelasAtualizar);

				//Cria o objeto para controlar a transferência em si.
				ControleTransferirArquivoTabelaAcaoProgressiva controleTransferencia = new
						ControleTransferirArquivoTabelaAcaoProgressiva(metadadosRemoto,
								tabelasAtualizar, monitorTransferenciaTabela);

				//Atualiza as tabelas
				controleTransferencia.transferirTabela();

				pacotesComTabelasAtualizadas = controleTransferencia.getTabelasTransferidasComSucesso();
				// Local metadata is written only when at least one table transferred, and only for
				// the packages that did.
				if(!pacotesComTabelasAtualizadas.isEmpty()){
					atualizarMetadadosLocal(metadadosRemoto,pacotesComTabelasAtualizadas);
					seletorTabela.tabelasAtualizadas();
				}
			}
		} else {
			// The selector is told there is nothing to update only when the caller asked for a
			// success message; otherwise the method returns null silently.
			if(exibirMensagemSucesso){
				seletorTabela.naoHaTabelasDesatualizadas();
			}
		}
		return pacotesComTabelasAtualizadas;
	}

	/**
	 * Atualiza o metadados local.
	 * @param metadadosRemoto Objeto com os dados do metadados remoto.
	 * @param pacotesAtualizados Lista de pacotes com tabelas atualizadas
	 * @throws ExcecaoLerMetadadosTabelas Exceção utilizada para avisar os possíveis erros ao ler os metadados locais.
	 */
	private void atualizarMetadadosLocal(LeitorMetadadosTabelas metadadosRemoto, List<Pacote> pacotesAtualizados) throws ExcecaoLerMetadadosTabelas, ExcecaoGerarMetadadosTabelasLocal {	
		//Atualizar o Metadados Local : os tipos.
		LeitorMetadadosTabelasLocal.obterMetadadosLocal().atualizarTiposMetadadosLocal(metadadosRemoto.getTabelas().getTipos());

		//Atualizar o Metadados Local : os pacotes.
		LeitorMetadadosTabelasLocal.obterMetadadosLocal().atualizarPacotesMetadadosLocal(pacotesAtualizados);
		
		//Recarregar o metadado para atualizar as tabelas que os outros modulos ja carregaram.
		LeitorMetadadosTabelasLocal.obterMetadadosLocal();
		// Types are written before packages, then the local metadata is reloaded so modules that
		// already loaded it see the new tables.
		LeitorMetadadosTabelasLocal.carregarMetadadosLocal();
	}

}
