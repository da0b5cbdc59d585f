/*
 * Substituto da biblioteca comum do fabricante (br.gov.tordetra.comum), que não está disponível:
 * só os membros que o atualizador de tabelas chama, escritos a partir dos seus chamadores.
 */
package br.gov.tordetra.comum.xml;

import br.gov.tordetra.comum.xml.excecao.ExcecaoManipulacaoXML;

import java.io.ByteArrayOutputStream;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;

public class EscreverXML {

	private static EscreverXML unicaInstancia;

	private EscreverXML() {
	}

	public static synchronized EscreverXML obterUnicaInstancia() {
		if (unicaInstancia == null) {
			unicaInstancia = new EscreverXML();
		}
		return unicaInstancia;
	}

	/**
	 * Escreve o DOM como texto xml na codificação informada.
	 */
	public void escreverEmByteArray(ByteArrayOutputStream saida, Document dom, EnumEncoding encoding) throws ExcecaoManipulacaoXML {
		try {
			Transformer transformador = TransformerFactory.newInstance().newTransformer();
			transformador.setOutputProperty(OutputKeys.ENCODING, encoding.getNome());
			transformador.transform(new DOMSource(dom), new StreamResult(saida));
		} catch (TransformerException e) {
			throw new ExcecaoManipulacaoXML(e);
		}
	}
}
