package br.gov.tordetra.atualizartabela.tabela.consultarversao.cxf;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de anonymous complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conte√∫do esperado contido dentro desta classe.
 * 
 * <pre>{@code
 * <complexType>
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="consultarVersoesTabelasExternasResult" type="{http://www.sped.fazenda.gov.br/sped/tabelas/ConsultaVersoes}RetornoVersoesTabelasExternas" minOccurs="0"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "consultarVersoesTabelasExternasResult"
})
@XmlRootElement(name = "consultarVersoesTabelasExternasResponse")
public class ConsultarVersoesTabelasExternasResponse {

    // May be null when the service omits the result element.
    protected RetornoVersoesTabelasExternas consultarVersoesTabelasExternasResult;

    /**
     * Obt√©m o valor da propriedade consultarVersoesTabelasExternasResult.
     * 
     * @return
     *     possible object is
     *     {@link RetornoVersoesTabelasExternas }
     *     
     */
    public RetornoVersoesTabelasExternas getConsultarVersoesTabelasExternasResult() {
        return consultarVersoesTabelasExternasResult;
    }

    /**
     * Define o valor da propriedade consultarVersoesTabelasExternasResult.
     * 
     * @param value
     *     allowed object is
     *     {@link RetornoVersoesTabelasExternas }
     *     
     */
    public void setConsultarVersoesTabelasExternasResult(RetornoVersoesTabelasExternas value) {
        this.consultarVersoesTabelasExternasResult = value;
    }

}
