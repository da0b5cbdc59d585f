package br.gov.tordetra.atualizartabela.xmlbind.sistema;

import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlTransient;

/**
 * Tabela de um pacote. O arquivo da tabela é nomeado pelo seu identificador.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Tabela {

	@XmlAttribute
	private int id;

	@XmlAttribute
	private long versao;

	@XmlAttribute
	private String codTipo;

	@XmlAttribute
	private String desc;

	/**
	 * SHA-1 do arquivo da tabela, em hexadecimal.
	 */
	@XmlAttribute
	private String hash;

	@XmlTransient
	private boolean selecionada;

	@XmlTransient
	private Pacote pacotePai;

	/**
	 * Os tipos do sistema, onde se procura o tipo desta tabela.
	 */
	@XmlTransient
	private List<Tipo> tipos;

	public int getId() {
		return id;
	}

	public long getVersao() {
		return versao;
	}

	public String getCodTipo() {
		return codTipo;
	}

	public String getDesc() {
		return desc;
	}

	public String getHash() {
		return hash;
	}

	public boolean isSelecionada() {
		return selecionada;
	}

	public void setSelecionada(boolean selecionada) {
		this.selecionada = selecionada;
	}

	public Pacote getPacotePai() {
		return pacotePai;
	}

	public void setPacotePai(Pacote pacotePai) {
		this.pacotePai = pacotePai;
	}

	public void setTipos(List<Tipo> tipos) {
		this.tipos = tipos;
	}

	/**
	 * @return O tipo desta tabela, ou null se não estiver entre os tipos do sistema.
	 */
	public Tipo getTipo() {
		if (tipos != null) {
			for (Tipo tipo : tipos) {
				if (tipo.getCod().equals(codTipo)) {
					return tipo;
				}
			}
		}
		return null;
	}

	/**
	 * @return O identificador da tabela sem a versão: código do pacote e do tipo.
	 */
	public String getIdentificadorTabelaSemVersao() {
		return pacotePai.getCod() + "_" + codTipo;
	}

	/**
	 * @return O identificador da tabela, que inclui a versão, para que uma nova versão seja gravada ao lado da
	 *         anterior.
	 */
	public String getIdentificadorTabela() {
		return getIdentificadorTabelaSemVersao() + "_" + versao;
	}

	@Override
	public String toString() {
		return desc;
	}
}
