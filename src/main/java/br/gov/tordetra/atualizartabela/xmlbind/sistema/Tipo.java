/*
 * Table type bound from a tipo element through its cod and descricao attributes; Tabela.getTipo
 * finds it by matching codTipo against cod.
 */
package br.gov.tordetra.atualizartabela.xmlbind.sistema;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;

/**
 * Tipo de tabela, comum a todos os pacotes.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Tipo {

	@XmlAttribute
	private String cod;

	@XmlAttribute
	private String descricao;

	public String getCod() {
		return cod;
	}

	public String getDescricao() {
		return descricao;
	}
}
