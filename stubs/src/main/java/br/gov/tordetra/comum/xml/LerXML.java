/*
 * Substituto da biblioteca comum do fabricante (br.gov.tordetra.comum), que não está disponível:
 * só os membros que o atualizador de tabelas chama, escritos a partir dos seus chamadores.
 */
package br.gov.tordetra.comum.xml;

import br.gov.tordetra.comum.xml.excecao.ExcecaoManipulacaoXML;
import br.gov.tordetra.comum.xml.excecao.ExcecaoXMLMalFormado;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class LerXML {

	private static LerXML unicaInstancia;

	private LerXML() {
	}

	public static synchronized LerXML obterUnicaInstancia() {
		if (unicaInstancia == null) {
			unicaInstancia = new LerXML();
		}
		return unicaInstancia;
	}

	/**
	 * Lê o xml da stream em um DOM com namespaces.
	 *
	 * @param ignorarComentarios
	 *            Se true, os comentários do xml não entram no DOM.
	 */
	public Document getDOM(InputStream xml, boolean ignorarComentarios) throws ExcecaoXMLMalFormado, ExcecaoManipulacaoXML {
		try {
			DocumentBuilderFactory fabrica = DocumentBuilderFactory.newInstance();
			fabrica.setNamespaceAware(true);
			fabrica.setIgnoringComments(ignorarComentarios);
			return fabrica.newDocumentBuilder().parse(xml);
		} catch (SAXException e) {
			throw new ExcecaoXMLMalFormado(e);
		} catch (IOException e) {
			throw new ExcecaoManipulacaoXML(e);
		} catch (ParserConfigurationException e) {
			throw new ExcecaoManipulacaoXML(e);
		}
	}
}
