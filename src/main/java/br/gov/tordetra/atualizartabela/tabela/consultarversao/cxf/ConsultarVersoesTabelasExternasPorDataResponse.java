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
 *         <element name="consultarVersoesTabelasExternasPorDataResult" type="{http://www.sped.fazenda.gov.br/sped/tabelas/ConsultaVersoes}RetornoVersoesTabelasExternas" minOccurs="0"/>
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
    "consultarVersoesTabelasExternasPorDataResult"
})
@XmlRootElement(name = "consultarVersoesTabelasExternasPorDataResponse")
public class ConsultarVersoesTabelasExternasPorDataResponse {

    // Null when the response carries no result element, so callers check before reading it.
    protected RetornoVersoesTabelasExternas consultarVersoesTabelasExternasPorDataResult;

    /**
     * Obt√©m o valor da propriedade consultarVersoesTabelasExternasPorDataResult.
     * 
     * @return
     *     possible object is
     *     {@link RetornoVersoesTabelasExternas }
     *     
     */
    public RetornoVersoesTabelasExternas getConsultarVersoesTabelasExternasPorDataResult() {
        return consultarVersoesTabelasExternasPorDataResult;
    }

    /**
     * Define o valor da propriedade consultarVersoesTabelasExternasPorDataResult.
     * 
     * @param value
     *     allowed object is
     *     {@link RetornoVersoesTabelasExternas }
     *     
     */
    public void setConsultarVersoesTabelasExternasPorDataResult(RetornoVersoesTabelasExternas value) {
        this.consultarVersoesTabelasExternasPorDataResult = value;
    }

}
