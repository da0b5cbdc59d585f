package br.gov.tordetra.atualizartabela.xmlbind.sistema;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;

/**
 * Pacote de tabelas.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Pacote implements Cloneable {

	@XmlAttribute
	private String cod;

	@XmlAttribute
	private String descricao;

	@XmlElement(name = "tabela")
	private List<Tabela> tabelas = new ArrayList<Tabela>();

	public String getCod() {
		return cod;
	}

	public String getDescricao() {
		return descricao;
	}

	public List<Tabela> getTabelas() {
		return tabelas;
	}

	public void setTabelas(List<Tabela> tabelas) {
		this.tabelas = tabelas;
	}

	/**
	 * @return A tabela do pacote com o identificador informado, ou null se não houver.
	 */
	public Tabela getTabelaPorId(int id) {
		for (Tabela tabela : tabelas) {
			if (tabela.getId() == id) {
				return tabela;
			}
		}
		return null;
	}

	/**
	 * Cópia do pacote com uma nova lista, que contém as mesmas tabelas.
	 */
	@Override
	public Pacote clone() {
		try {
			Pacote copia = (Pacote) super.clone();
			copia.tabelas = new ArrayList<Tabela>(tabelas);
			return copia;
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}
}
