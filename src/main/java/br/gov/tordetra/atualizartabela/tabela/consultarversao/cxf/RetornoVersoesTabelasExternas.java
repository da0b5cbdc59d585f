package br.gov.tordetra.atualizartabela.tabela.consultarversao.cxf;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de RetornoVersoesTabelasExternas complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conte√∫do esperado contido dentro desta classe.
 * 
 * <pre>{@code
 * <complexType name="RetornoVersoesTabelasExternas">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="codigoRetorno" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         <element name="mensagemErro" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="urlDownloadArquivo" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="metadadosXml" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RetornoVersoesTabelasExternas", propOrder = {
    "codigoRetorno",
    "mensagemErro",
    "urlDownloadArquivo",
    "metadadosXml"
})
public class RetornoVersoesTabelasExternas {

    // A primitive int, so a missing element reads as 0, never null.
    protected int codigoRetorno;
    protected String mensagemErro;
    protected String urlDownloadArquivo;
    // Metadata XML carried as text; readers must parse it themselves.
    protected String metadadosXml;

    /**
     * Obt√©m o valor da propriedade codigoRetorno.
     * 
     */
    public int getCodigoRetorno() {
        return codigoRetorno;
    }

    /**
     * Define o valor da propriedade codigoRetorno.
     * 
     */
    public void setCodigoRetorno(int value) {
        this.codigoRetorno = value;
    }

    /**
     * Obt√©m o valor da propriedade mensagemErro.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMensagemErro() {
        return mensagemErro;
    }

    /**
     * Define o valor da propriedade mensagemErro.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMensagemErro(String value) {
        this.mensagemErro = value;
    }

    /**
     * Obt√©m o valor da propriedade urlDownloadArquivo.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUrlDownloadArquivo() {
        return urlDownloadArquivo;
    }

    /**
     * Define o valor da propriedade urlDownloadArquivo.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUrlDownloadArquivo(String value) {
        this.urlDownloadArquivo = value;
    }

    /**
     * Obt√©m o valor da propriedade metadadosXml.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMetadadosXml() {
        return metadadosXml;
    }

    /**
     * Define o valor da propriedade metadadosXml.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMetadadosXml(String value) {
        this.metadadosXml = value;
    }

}
