package br.gov.tordetra.atualizartabela.configuracao;

import br.gov.tordetra.atualizartabela.excecao.ExcecaoLerConfiguracao;
import br.gov.tordetra.atualizartabela.mensagens.Mensagens;
import br.gov.tordetra.atualizartabela.xmlbind.configuracao.Configuracao;
import br.gov.tordetra.comum.util.UtilResources;
import br.gov.tordetra.comum.xml.LerXML;
import br.gov.tordetra.comum.xml.jaxb.JaxbUtil;

import java.io.FileNotFoundException;
import java.io.InputStream;

import org.w3c.dom.Document;

/**
 * Controle para acessar o Arquivo de Configuração do Le Sistema.
 * 
 */
public class Configuracoes {

	private static Configuracoes singletonControle;
	public static final String CAMINHO_DEFAULT_CONFIGURACAO  = "/configuracoes/atualizadorTabela.conf.xml";
	private Configuracao configuracaoAtual;

	private Configuracoes() {
		//Garantir que não será utilizado pelo construtor padrao
	}

	/**
	 * Lazy singleton without synchronization; two threads calling this at once could each build an
	 * instance. A failed load is only printed, so the instance is still returned with no
	 * configuration and getConfiguracaoAtualizador returns null.
	 */
	public static Configuracoes obterUnicaInstancia(){
		if (singletonControle == null){
			singletonControle = new Configuracoes();
			try {
				//Carrega o arquivo devidoao fato de que na maioria das situacoes as aplicacoes utilizaram o arquivo padrao.
				singletonControle.carregarConfiguracao(CAMINHO_DEFAULT_CONFIGURACAO);
			} catch (ExcecaoLerConfiguracao e) {
				e.printStackTrace();
			}
		}

		return singletonControle;
	}

	/**
	 * Shares the same instance as obterUnicaInstancia; if called first, a later
	 * obterUnicaInstancia will not load the default file, so carregarConfiguracao must be called
	 * explicitly.
	 */
	public static Configuracoes obterUnicaInstanciaSemCarregarConfiguracao(){
		if (singletonControle == null){
			singletonControle = new Configuracoes();
		}

		return singletonControle;
	}

	/**
	 * Carrega o arquivo de configuração informado.
	 */
	public void carregarConfiguracao(String caminhoArquivoConfiguracao) throws ExcecaoLerConfiguracao{
		InputStream is;
		try {
			is = UtilResources.getInputStream(caminhoArquivoConfiguracao);
			// Only a missing resource becomes ExcecaoLerConfiguracao here; parse and binding
			// failures are wrapped by the stream overload.
			carregarConfiguracao(is);
		} catch (FileNotFoundException e) {
			throw new ExcecaoLerConfiguracao(Mensagens.MSG_INT_ERRO_LER_CONFIGURACAO, e);
		}
	}


	public void carregarConfiguracao(InputStream arquivoConfiguracao) throws ExcecaoLerConfiguracao {
		Document dom;
		try {
			// Any failure in parsing or unmarshalling is wrapped in ExcecaoLerConfiguracao, and
			// configuracaoAtual keeps its previous value when that happens.
			dom = LerXML.obterUnicaInstancia().getDOM(arquivoConfiguracao, true);
			// The JAXB context is the package of Configuracao, so the bound classes must stay in
			// that package.
			String contexto = Configuracao.class.getPackage().getName();
			configuracaoAtual = (Configuracao) JaxbUtil.unmarshall(contexto, dom);			
		} catch (Exception e) {			
			throw new ExcecaoLerConfiguracao(Mensagens.MSG_INT_ERRO_LER_CONFIGURACAO, e);			
		}		
	}

	/**
	 * Retorna o Objeto de Configuração do atualizador de tabelas.
	 * @return Objeto de Configuração do atualizador de tabelas.
	 */
	public Configuracao getConfiguracaoAtualizador(){
		return configuracaoAtual;    	
	}

}
