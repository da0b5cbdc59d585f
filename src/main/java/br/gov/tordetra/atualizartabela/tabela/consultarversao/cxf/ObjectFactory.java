package br.gov.tordetra.atualizartabela.tabela.consultarversao.cxf;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlElementDecl;
import jakarta.xml.bind.annotation.XmlRegistry;

import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in this package. 
 * <p>An ObjectFactory allows you to programmatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Qualified name used when the return type is marshalled as a standalone root element.
     */
    private final static QName _RetornoVersoesTabelasExternas_QNAME = new QName("http://www.sped.fazenda.gov.br/sped/tabelas/ConsultaVersoes", "RetornoVersoesTabelasExternas");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for this package
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link ConsultarVersoesTabelasExternasPorData }
     * 
     */
    public ConsultarVersoesTabelasExternasPorData createConsultarVersoesTabelasExternasPorData() {
        return new ConsultarVersoesTabelasExternasPorData();
    }

    /**
     * Create an instance of {@link ConsultarVersoesTabelasExternasPorDataResponse }
     * 
     */
    public ConsultarVersoesTabelasExternasPorDataResponse createConsultarVersoesTabelasExternasPorDataResponse() {
        return new ConsultarVersoesTabelasExternasPorDataResponse();
    }

    /**
     * Create an instance of {@link RetornoVersoesTabelasExternas }
     * 
     */
    public RetornoVersoesTabelasExternas createRetornoVersoesTabelasExternas() {
        return new RetornoVersoesTabelasExternas();
    }

    /**
     * Create an instance of {@link ConsultarVersoesTabelasExternas }
     * 
     */
    public ConsultarVersoesTabelasExternas createConsultarVersoesTabelasExternas() {
        return new ConsultarVersoesTabelasExternas();
    }

    /**
     * Create an instance of {@link ConsultarVersoesTabelasExternasResponse }
     * 
     */
    public ConsultarVersoesTabelasExternasResponse createConsultarVersoesTabelasExternasResponse() {
        return new ConsultarVersoesTabelasExternasResponse();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RetornoVersoesTabelasExternas }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.sped.fazenda.gov.br/sped/tabelas/ConsultaVersoes", name = "RetornoVersoesTabelasExternas")
    public JAXBElement<RetornoVersoesTabelasExternas> createRetornoVersoesTabelasExternas(RetornoVersoesTabelasExternas value) {
        // The scope argument is null, so the element is declared globally rather than inside
        // another type.
        return new JAXBElement<RetornoVersoesTabelasExternas>(_RetornoVersoesTabelasExternas_QNAME, RetornoVersoesTabelasExternas.class, null, value);
    }

}
