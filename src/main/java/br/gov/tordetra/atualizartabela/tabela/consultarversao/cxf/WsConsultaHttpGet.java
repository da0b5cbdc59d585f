/*
 * Declares the JAX-WS client view of the version-query service's HTTP GET binding. Both of its
 * operations answer with a RetornoVersoesTabelasExternas.
 */
package br.gov.tordetra.atualizartabela.tabela.consultarversao.cxf;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;
import jakarta.xml.bind.annotation.XmlSeeAlso;

/**
 * Bare parameter style sends each argument as its own message part rather than inside a wrapper
 * element. XmlSeeAlso registers ObjectFactory so that the response type can be bound.
 */
@WebService(targetNamespace = "http://www.sped.fazenda.gov.br/sped/tabelas/ConsultaVersoes", name = "WsConsultaHttpGet")
@XmlSeeAlso({ObjectFactory.class})
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface WsConsultaHttpGet {

    // The reference date travels as a plain String in this binding, so callers must format it
    // themselves.
    @WebMethod
    @WebResult(name = "RetornoVersoesTabelasExternas", targetNamespace = "http://www.sped.fazenda.gov.br/sped/tabelas/ConsultaVersoes", partName = "Body")
    public RetornoVersoesTabelasExternas consultarVersoesTabelasExternasPorData(
        @WebParam(partName = "codigoSistema", name = "codigoSistema", targetNamespace = "")
        String codigoSistema,
        @WebParam(partName = "dataReferencia", name = "dataReferencia", targetNamespace = "")
        String dataReferencia
    );

    /**
     * 
     * @param codigoSistema
     * @return
     *     returns RetornoVersoesTabelasExternas
     */
    @WebMethod
    @WebResult(name = "RetornoVersoesTabelasExternas", targetNamespace = "http://www.sped.fazenda.gov.br/sped/tabelas/ConsultaVersoes", partName = "Body")
    public RetornoVersoesTabelasExternas consultarVersoesTabelasExternas(
        @WebParam(partName = "codigoSistema", name = "codigoSistema", targetNamespace = "")
        String codigoSistema
    );
}
