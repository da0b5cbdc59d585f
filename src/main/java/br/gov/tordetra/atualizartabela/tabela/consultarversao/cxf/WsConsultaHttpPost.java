/*
 * Declares a JAX-WS client interface for the version-query service in bare parameter style, so
 * each argument and the result travel as separate message parts instead of being wrapped in an
 * operation element. Both operations return RetornoVersoesTabelasExternas, and here the reference
 * date is a plain String.
 */
package br.gov.tordetra.atualizartabela.tabela.consultarversao.cxf;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;
import jakarta.xml.bind.annotation.XmlSeeAlso;

@WebService(targetNamespace = "http://www.sped.fazenda.gov.br/sped/tabelas/ConsultaVersoes", name = "WsConsultaHttpPost")
@XmlSeeAlso({ObjectFactory.class})
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface WsConsultaHttpPost {

    // Takes the system code and the reference date as a String; the parameters carry an empty
    // namespace, so they are unqualified.
    @WebMethod
    @WebResult(name = "RetornoVersoesTabelasExternas", targetNamespace = "http://www.sped.fazenda.gov.br/sped/tabelas/ConsultaVersoes", partName = "Body")
    public RetornoVersoesTabelasExternas consultarVersoesTabelasExternasPorData(
        @WebParam(partName = "codigoSistema", name = "codigoSistema", targetNamespace = "")
        java.lang.String codigoSistema,
        @WebParam(partName = "dataReferencia", name = "dataReferencia", targetNamespace = "")
        java.lang.String dataReferencia
    );

    // Same query without a reference date, keyed only by the system code.
    @WebMethod
    @WebResult(name = "RetornoVersoesTabelasExternas", targetNamespace = "http://www.sped.fazenda.gov.br/sped/tabelas/ConsultaVersoes", partName = "Body")
    public RetornoVersoesTabelasExternas consultarVersoesTabelasExternas(
        @WebParam(partName = "codigoSistema", name = "codigoSistema", targetNamespace = "")
        java.lang.String codigoSistema
    );
}
