/*
 * Root of a system's table metadata as bound from XML: the cod attribute and one nested Tabelas
 * element that holds the types and packages, with plain getters and setters.
 */
package br.gov.tordetra.atualizartabela.xmlbind.sistema;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * Raiz dos metadados das tabelas de um sistema.
 */
@XmlRootElement(name = "sistema")
@XmlAccessorType(XmlAccessType.FIELD)
public class Sistema {

	@XmlAttribute
	private String cod;

	private Tabelas tabelas;

	public String getCod() {
		return cod;
	}

	public void setCod(String cod) {
		this.cod = cod;
	}

	public Tabelas getTabelas() {
		return tabelas;
	}

	public void setTabelas(Tabelas tabelas) {
		this.tabelas = tabelas;
	}
}
