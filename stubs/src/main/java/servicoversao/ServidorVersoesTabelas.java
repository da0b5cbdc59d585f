/*
 * Substituto do serviço remoto de versões de tabelas, que não está disponível: responde por SOAP à
 * consulta de versões (pelo CXF, no transporte Jetty) e entrega os arquivos das tabelas por HTTP.
 * Os dados ficam em <pasta>/<codSistema>/: o arquivo metadados.xml do sistema e os arquivos das
 * tabelas, nomeados pelo seu identificador.
 */
package servicoversao;

import br.gov.tordetra.atualizartabela.tabela.LeitorMetadadosTabelas;
import br.gov.tordetra.atualizartabela.tabela.consultarversao.cxf.RetornoVersoesTabelasExternas;
import br.gov.tordetra.atualizartabela.tabela.consultarversao.cxf.WsConsulta;
import br.gov.tordetra.atualizartabela.tabela.consultarversao.cxf.WsConsultaSoap;
import br.gov.tordetra.atualizartabela.xmlbind.sistema.Tabela;
import br.gov.tordetra.comum.xml.LerXML;

import jakarta.jws.WebService;
import jakarta.xml.ws.Endpoint;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.xml.datatype.XMLGregorianCalendar;

import org.apache.cxf.BusFactory;
import org.apache.cxf.transport.http_jetty.JettyHTTPServerEngine;
import org.apache.cxf.transport.http_jetty.JettyHTTPServerEngineFactory;
import org.eclipse.jetty.http.HttpHeader;
import org.eclipse.jetty.server.Handler;
import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.Response;
import org.eclipse.jetty.util.Callback;
import org.eclipse.jetty.util.Fields;

/**
 * Serves two things on one local Jetty port: a SOAP version query that returns a system's metadata
 * text with a download address built from getUrlBase, and an HTTP handler that resolves /download/
 * requests to a table file by looking up idTabela and versao in that same metadata. encerrar
 * relies on the endpoint that iniciar creates, so it must only be called after iniciar.
 */
public class ServidorVersoesTabelas {

	public static final String ARQUIVO_METADADOS = "metadados.xml";
	public static final int CODIGO_SUCESSO = 101;
	public static final int CODIGO_SISTEMA_DESCONHECIDO = 102;
	private static final String CAMINHO_DOWNLOAD = "/download/";

	private final int porta;
	private final File pastaDados;
	private Endpoint endpoint;

	public ServidorVersoesTabelas(int porta, File pastaDados) {
		this.porta = porta;
		this.pastaDados = pastaDados;
	}

	/**
	 * Uso: ServidorVersoesTabelas porta pastaDados
	 */
	public static void main(String[] args) throws Exception {
		ServidorVersoesTabelas servidor = new ServidorVersoesTabelas(Integer.parseInt(args[0]), new File(args[1]));
		servidor.iniciar();
		System.out.println("Serviço de versões em " + servidor.getUrlWsdl());
	}

	public void iniciar() throws Exception {
		JettyHTTPServerEngine motor = BusFactory.getDefaultBus().getExtension(JettyHTTPServerEngineFactory.class)
				.createJettyHTTPServerEngine("localhost", porta, "http");
		motor.setHandlers(Collections.<Handler> singletonList(new Download()));
		endpoint = Endpoint.create(new ConsultaVersoes());
		Map<String, Object> propriedades = new HashMap<String, Object>();
		propriedades.put(Endpoint.WSDL_SERVICE, WsConsulta.SERVICE);
		propriedades.put(Endpoint.WSDL_PORT, WsConsulta.WsConsultaSoap);
		endpoint.setProperties(propriedades);
		endpoint.publish(getUrlBase() + "/WsConsulta");
	}

	public void encerrar() {
		endpoint.stop();
		JettyHTTPServerEngineFactory.destroyForPort(porta);
	}

	public String getUrlWsdl() {
		return getUrlBase() + "/WsConsulta?wsdl";
	}

	private String getUrlBase() {
		return "http://localhost:" + porta;
	}

	private File getArquivoMetadados(String codSistema) {
		return new File(new File(pastaDados, codSistema), ARQUIVO_METADADOS);
	}

	/**
	 * A consulta de versões: os metadados atuais do sistema e o endereço de onde baixar as suas tabelas.
	 */
	@WebService(endpointInterface = "br.gov.tordetra.atualizartabela.tabela.consultarversao.cxf.WsConsultaSoap")
	public class ConsultaVersoes implements WsConsultaSoap {

		@Override
		public RetornoVersoesTabelasExternas consultarVersoesTabelasExternas(String codigoSistema) {
			RetornoVersoesTabelasExternas retorno = new RetornoVersoesTabelasExternas();
			File metadados = getArquivoMetadados(codigoSistema);
			try {
				retorno.setMetadadosXml(new String(Files.readAllBytes(metadados.toPath()), "UTF-8"));
				retorno.setUrlDownloadArquivo(getUrlBase() + CAMINHO_DOWNLOAD + codigoSistema);
				retorno.setCodigoRetorno(CODIGO_SUCESSO);
			} catch (IOException e) {
				retorno.setCodigoRetorno(CODIGO_SISTEMA_DESCONHECIDO);
				retorno.setMensagemErro("Sistema sem tabelas neste serviço: " + codigoSistema);
			}
			return retorno;
		}

		@Override
		public RetornoVersoesTabelasExternas consultarVersoesTabelasExternasPorData(String codigoSistema,
				XMLGregorianCalendar dataReferencia) {
			// The reference date is ignored here, so every date gets the system's current
			// metadata, exactly as consultarVersoesTabelasExternas returns it.
			return consultarVersoesTabelasExternas(codigoSistema);
		}
	}

	/**
	 * /download/codSistema?idTabela=N&versao=V envia o arquivo dessa versão da tabela, ou 404.
	 */
	private class Download extends Handler.Abstract {

		@Override
		public boolean handle(Request request, Response response, Callback callback) throws Exception {
			String caminho = Request.getPathInContext(request);
			if (!caminho.startsWith(CAMINHO_DOWNLOAD)) {
				return false;
			}
			File arquivo = getArquivoTabela(caminho.substring(CAMINHO_DOWNLOAD.length()), Request.extractQueryParameters(request));
			if (arquivo == null || !arquivo.isFile()) {
				Response.writeError(request, response, callback, 404);
				return true;
			}
			byte[] conteudo = Files.readAllBytes(arquivo.toPath());
			response.getHeaders().put(HttpHeader.CONTENT_LENGTH, conteudo.length);
			response.write(true, ByteBuffer.wrap(conteudo), callback);
			return true;
		}

		private File getArquivoTabela(String codSistema, Fields parametros) {
			try (InputStream xml = new FileInputStream(getArquivoMetadados(codSistema))) {
				LeitorMetadadosTabelas leitor = new LeitorMetadadosTabelas(LerXML.obterUnicaInstancia().getDOM(xml, true));
				Tabela tabela = leitor.getTabela(Integer.parseInt(parametros.getValue("idTabela")),
						Long.parseLong(parametros.getValue("versao")));
				return tabela == null ? null : new File(new File(pastaDados, codSistema), tabela.getIdentificadorTabela());
			} catch (Exception e) {
				return null;
			}
		}
	}
}
