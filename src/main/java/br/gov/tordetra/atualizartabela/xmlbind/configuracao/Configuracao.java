package br.gov.tordetra.atualizartabela.xmlbind.configuracao;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * Configuração do atualizador de tabelas, lida do arquivo xml de configuração.
 */
@XmlRootElement(name = "configuracao")
@XmlAccessorType(XmlAccessType.FIELD)
public class Configuracao {

	/**
	 * Código do sistema cujas tabelas são mantidas.
	 */
	private String codSistema;

	/**
	 * Caminho do arquivo de metadados local (criptografado).
	 */
	private String caminhoMetadados;

	/**
	 * Diretório onde os arquivos das tabelas são gravados.
	 */
	private String diretorioArquivos;

	public String getCodSistema() {
		return codSistema;
	}

	public String getCaminhoMetadados() {
		return caminhoMetadados;
	}

	public String getDiretorioArquivos() {
		return diretorioArquivos;
	}
}
