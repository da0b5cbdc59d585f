/*
 * Declares a JAX-WS client interface for the same version-query service, in the default
 * document-literal wrapped style. Each operation has its own SOAP action, and its parameters are
 * marshalled into the request and response wrapper classes named in the annotations. Both
 * operations unwrap the response to a RetornoVersoesTabelasExternas. Unlike the bare HTTP POST
 * interface, the reference date is an XMLGregorianCalendar, so JAXB serialises it as an XML Schema
 * date value. Every element here is qualified with the service namespace, both parameters
 * included.
 */
package br.gov.tordetra.atualizartabela.tabela.consultarversao.cxf;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.ws.RequestWrapper;
import jakarta.xml.ws.ResponseWrapper;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * The runtime uses ObjectFactory from XmlSeeAlso to find the JAXB types for the wrappers and the
 * result.
 */
@WebService(targetNamespace = "http://www.sped.fazenda.gov.br/sped/tabelas/ConsultaVersoes", name = "WsConsultaSoap")
@XmlSeeAlso({ObjectFactory.class})
public interface WsConsultaSoap {

    // The action URI is sent as the SOAPAction. If it or a wrapper localName changes, the request
    // no longer matches this operation.
    @WebMethod(action = "http://www.sped.fazenda.gov.br/sped/tabelas/ConsultaVersoes/consultarVersoesTabelasExternasPorData")
    @WebResult(name = "consultarVersoesTabelasExternasPorDataResult", targetNamespace = "http://www.sped.fazenda.gov.br/sped/tabelas/ConsultaVersoes")
    @RequestWrapper(localName = "consultarVersoesTabelasExternasPorData", targetNamespace = "http://www.sped.fazenda.gov.br/sped/tabelas/ConsultaVersoes", className = "br.gov.tordetra.atualizartabela.tabela.consultarversao.cxf.ConsultarVersoesTabelasExternasPorData")
    @ResponseWrapper(localName = "consultarVersoesTabelasExternasPorDataResponse", targetNamespace = "http://www.sped.fazenda.gov.br/sped/tabelas/ConsultaVersoes", className = "br.gov.tordetra.atualizartabela.tabela.consultarversao.cxf.ConsultarVersoesTabelasExternasPorDataResponse")
    public RetornoVersoesTabelasExternas consultarVersoesTabelasExternasPorData(
        @WebParam(name = "codigoSistema", targetNamespace = "http://www.sped.fazenda.gov.br/sped/tabelas/ConsultaVersoes")
        java.lang.String codigoSistema,
        @WebParam(name = "dataReferencia", targetNamespace = "http://www.sped.fazenda.gov.br/sped/tabelas/ConsultaVersoes")
        javax.xml.datatype.XMLGregorianCalendar dataReferencia
    );

    // Same pattern for the query without a date; its result element is
    // consultarVersoesTabelasExternasResult inside the response wrapper.
    @WebMethod(action = "http://www.sped.fazenda.gov.br/sped/tabelas/ConsultaVersoes/consultarVersoesTabelasExternas")
    @WebResult(name = "consultarVersoesTabelasExternasResult", targetNamespace = "http://www.sped.fazenda.gov.br/sped/tabelas/ConsultaVersoes")
    @RequestWrapper(localName = "consultarVersoesTabelasExternas", targetNamespace = "http://www.sped.fazenda.gov.br/sped/tabelas/ConsultaVersoes", className = "br.gov.tordetra.atualizartabela.tabela.consultarversao.cxf.ConsultarVersoesTabelasExternas")
    @ResponseWrapper(localName = "consultarVersoesTabelasExternasResponse", targetNamespace = "http://www.sped.fazenda.gov.br/sped/tabelas/ConsultaVersoes", className = "br.gov.tordetra.atualizartabela.tabela.consultarversao.cxf.ConsultarVersoesTabelasExternasResponse")
    public RetornoVersoesTabelasExternas consultarVersoesTabelasExternas(
        @WebParam(name = "codigoSistema", targetNamespace = "http://www.sped.fazenda.gov.br/sped/tabelas/ConsultaVersoes")
        java.lang.String codigoSistema
    );
}
