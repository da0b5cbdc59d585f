package br.gov.tordetra.atualizartabela.tabela.consultarversao.cxf;

import jakarta.xml.ws.Service;
import jakarta.xml.ws.WebEndpoint;
import jakarta.xml.ws.WebServiceClient;
import jakarta.xml.ws.WebServiceFeature;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.namespace.QName;

/**
 * Service class for the versions web service; callers here pass their own WSDL URL instead of the
 * default location.
 */
@WebServiceClient(name = "WsConsulta", 
                  wsdlLocation = "file:/C:/git/atualizartabela-v2/src/main/resources/wsdl/WSConsulta.wsdl",
                  targetNamespace = "http://www.sped.fazenda.gov.br/sped/tabelas/ConsultaVersoes") 
public class WsConsulta extends Service {

    /**
     * Null when the built-in location cannot form a URL; the no-URL constructors then pass null to
     * the base class.
     */
    public final static URL WSDL_LOCATION;

    public final static QName SERVICE = new QName("http://www.sped.fazenda.gov.br/sped/tabelas/ConsultaVersoes", "WsConsulta");
    /**
     * Port names must match the WSDL; each getter below asks the base class for the port by one of
     * these.
     */
    public final static QName WsConsultaSoap = new QName("http://www.sped.fazenda.gov.br/sped/tabelas/ConsultaVersoes", "WsConsultaSoap");
    public final static QName WsConsultaSoap12 = new QName("http://www.sped.fazenda.gov.br/sped/tabelas/ConsultaVersoes", "WsConsultaSoap12");
    public final static QName WsConsultaHttpGet = new QName("http://www.sped.fazenda.gov.br/sped/tabelas/ConsultaVersoes", "WsConsultaHttpGet");
    public final static QName WsConsultaHttpPost = new QName("http://www.sped.fazenda.gov.br/sped/tabelas/ConsultaVersoes", "WsConsultaHttpPost");
    static {
        // Stays null if URL creation fails, so the final field is always assigned exactly once.
        URL url = null;
        try {
            url = URI.create("file:/C:/git/atualizartabela-v2/src/main/resources/wsdl/WSConsulta.wsdl").toURL();
        } catch (MalformedURLException e) {
            // Only logs the failure; construction of the class continues with a null default
            // location.
            Logger.getLogger(WsConsulta.class.getName())
                .log(Level.INFO, 
                     "Can not initialize the default wsdl from {0}", "file:/C:/git/atualizartabela-v2/src/main/resources/wsdl/WSConsulta.wsdl");
        }
        WSDL_LOCATION = url;
    }

    /**
     * Used by the lookup client with the URL from environment configuration.
     */
    public WsConsulta(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    public WsConsulta(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public WsConsulta() {
        super(WSDL_LOCATION, SERVICE);
    }
    
    /**
     * Features not passed keep their default values.
     */
    public WsConsulta(WebServiceFeature ... features) {
        super(WSDL_LOCATION, SERVICE, features);
    }

    public WsConsulta(URL wsdlLocation, WebServiceFeature ... features) {
        super(wsdlLocation, SERVICE, features);
    }

    public WsConsulta(URL wsdlLocation, QName serviceName, WebServiceFeature ... features) {
        super(wsdlLocation, serviceName, features);
    }




    /**
     *
     * @return
     *     returns WsConsultaSoap
     */
    @WebEndpoint(name = "WsConsultaSoap")
    public WsConsultaSoap getWsConsultaSoap() {
        return super.getPort(WsConsultaSoap, WsConsultaSoap.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link jakarta.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns WsConsultaSoap
     */
    @WebEndpoint(name = "WsConsultaSoap")
    public WsConsultaSoap getWsConsultaSoap(WebServiceFeature... features) {
        return super.getPort(WsConsultaSoap, WsConsultaSoap.class, features);
    }


    /**
     *
     * @return
     *     returns WsConsultaSoap
     */
    @WebEndpoint(name = "WsConsultaSoap12")
    public WsConsultaSoap getWsConsultaSoap12() {
        // SOAP 1.2 endpoint that exposes the same interface as the SOAP 1.1 port.
        return super.getPort(WsConsultaSoap12, WsConsultaSoap.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link jakarta.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns WsConsultaSoap
     */
    @WebEndpoint(name = "WsConsultaSoap12")
    public WsConsultaSoap getWsConsultaSoap12(WebServiceFeature... features) {
        return super.getPort(WsConsultaSoap12, WsConsultaSoap.class, features);
    }


    /**
     *
     * @return
     *     returns WsConsultaHttpGet
     */
    @WebEndpoint(name = "WsConsultaHttpGet")
    public WsConsultaHttpGet getWsConsultaHttpGet() {
        // HTTP GET binding exposing the lookup operations through a separate interface.
        return super.getPort(WsConsultaHttpGet, WsConsultaHttpGet.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link jakarta.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns WsConsultaHttpGet
     */
    @WebEndpoint(name = "WsConsultaHttpGet")
    public WsConsultaHttpGet getWsConsultaHttpGet(WebServiceFeature... features) {
        return super.getPort(WsConsultaHttpGet, WsConsultaHttpGet.class, features);
    }


    /**
     *
     * @return
     *     returns WsConsultaHttpPost
     */
    @WebEndpoint(name = "WsConsultaHttpPost")
    public WsConsultaHttpPost getWsConsultaHttpPost() {
        // HTTP POST binding with its own interface type.
        return super.getPort(WsConsultaHttpPost, WsConsultaHttpPost.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link jakarta.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns WsConsultaHttpPost
     */
    @WebEndpoint(name = "WsConsultaHttpPost")
    public WsConsultaHttpPost getWsConsultaHttpPost(WebServiceFeature... features) {
        return super.getPort(WsConsultaHttpPost, WsConsultaHttpPost.class, features);
    }

}
