/*
 * Obtains table metadata for a system code from the version-query SOAP service. consultarVersao
 * asks the lazily created shared client for the versions and converts the returned metadata XML
 * string to UTF-8 bytes. It parses those bytes into a DOM for a LeitorMetadadosTabelas and
 * attaches the download URL from the same response. The nested client builds its port once from
 * the configured address and rejects any response whose return code is not 101.
 */
package br.gov.tordetra.atualizartabela.tabela.consultarversao;

import br.gov.tordetra.atualizartabela.excecao.Excecao;
import br.gov.tordetra.atualizartabela.excecao.ExcecaoConsultarVersao;
import br.gov.tordetra.atualizartabela.log.LoggerAtualizadorTabelas;
import br.gov.tordetra.atualizartabela.mensagens.Mensagens;
import br.gov.tordetra.atualizartabela.tabela.LeitorMetadadosTabelas;
import br.gov.tordetra.atualizartabela.tabela.consultarversao.cxf.RetornoVersoesTabelasExternas;
import br.gov.tordetra.atualizartabela.tabela.consultarversao.cxf.WsConsulta;
import br.gov.tordetra.atualizartabela.tabela.consultarversao.cxf.WsConsultaSoap;
import br.gov.tordetra.comum.xml.LerXML;
import br.gov.tordetra.comum.xml.excecao.ExcecaoManipulacaoXML;
import br.gov.tordetra.comum.xml.excecao.ExcecaoXMLMalFormado;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.util.logging.Level;

import org.w3c.dom.Document;

import dordera.atualizadortabela.DordeRa;

public class ConsultarVersaoWS implements IConsultarVersao {

	@Override
	public LeitorMetadadosTabelas consultarVersao(String codSistema) throws ExcecaoConsultarVersao {
		Document dom;
		ByteArrayInputStream bai;
		try {
			RetornoVersoesTabelasExternas retornoConsulta = WsConsultarVersaoClient.obterUnicaInstancia().consultarVersoesTabelasExternas(codSistema);
			bai = new ByteArrayInputStream(retornoConsulta.getMetadadosXml().getBytes("UTF-8"));
			dom = LerXML.obterUnicaInstancia().getDOM(bai, false);
			LeitorMetadadosTabelas leitor = new LeitorMetadadosTabelas(dom);
			leitor.setUrlDownload(retornoConsulta.getUrlDownloadArquivo());
			return leitor;
		} catch (Excecao e) {
			throw new ExcecaoConsultarVersao(e);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ExcecaoXMLMalFormado e) {
			throw new ExcecaoConsultarVersao(e);
		} catch (ExcecaoManipulacaoXML e) {
			throw new ExcecaoConsultarVersao(e);
		}
		return null;
	}

	public static class WsConsultarVersaoClient {

		private WsConsultaSoap port;
		private static WsConsultarVersaoClient unicaInstancia;

		/**
		 * Synchronized so that concurrent first calls create a single client. If the constructor
		 * throws, the field stays null and the next call tries again.
		 */
		public static synchronized WsConsultarVersaoClient obterUnicaInstancia() throws ExcecaoConsultarVersao {
			if (unicaInstancia == null) {
				unicaInstancia = new WsConsultarVersaoClient();
			}
			return unicaInstancia;
		}

		private WsConsultarVersaoClient() throws ExcecaoConsultarVersao {
			URL url;
			try {
				// The configured address is passed to WsConsulta as its WSDL location, so the port
				// is built from the service description found there.
				url = URI.create(DordeRa.obterUrlConsultarVersao()).toURL();
				WsConsulta service = new WsConsulta(url);
				port = service.getPort(WsConsultaSoap.class);
			} catch (MalformedURLException e) {
				throw new ExcecaoConsultarVersao(Mensagens.MSG_CDU_CONS_VER_TBL_ERRO, e);
			}
		}

		public RetornoVersoesTabelasExternas consultarVersoesTabelasExternas( String codSistema) throws ExcecaoConsultarVersao {
			RetornoVersoesTabelasExternas retorno = port.consultarVersoesTabelasExternas(codSistema);

			if(retorno.getMetadadosXml() != null) {
				LoggerAtualizadorTabelas.getLogger("").log(Level.INFO, retorno.getMetadadosXml());
			}

			// Only return code 101 is accepted. For any other code the server's error message is
			// logged and the call fails, and by then the metadata has already been logged.
			if(retorno.getCodigoRetorno() != 101) {
				LoggerAtualizadorTabelas.getLogger("").log(Level.SEVERE, retorno.getMensagemErro());
				throw new ExcecaoConsultarVersao(Mensagens.MSG_CDU_CONS_VER_TBL_ERRO);
			}

			return retorno;
		}

	}

}
