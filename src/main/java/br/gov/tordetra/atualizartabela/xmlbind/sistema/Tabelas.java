/*
 * Holds a system's table types and packages as repeated tipo and pacote elements. Both lists start
 * empty, so a document with neither element still yields empty lists rather than null.
 */
package br.gov.tordetra.atualizartabela.xmlbind.sistema;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;

/**
 * Tipos de tabela e pacotes do sistema. As listas nunca são nulas.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Tabelas {

	@XmlElement(name = "tipo")
	private List<Tipo> tipos = new ArrayList<Tipo>();

	@XmlElement(name = "pacote")
	private List<Pacote> pacotes = new ArrayList<Pacote>();

	public List<Tipo> getTipos() {
		return tipos;
	}

	public void setTipos(List<Tipo> tipos) {
		this.tipos = tipos;
	}

	public List<Pacote> getPacotes() {
		return pacotes;
	}
}
