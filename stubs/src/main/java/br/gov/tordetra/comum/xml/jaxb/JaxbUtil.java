/*
 * Substituto da biblioteca comum do fabricante (br.gov.tordetra.comum), que não está disponível:
 * só os membros que o atualizador de tabelas chama, escritos a partir dos seus chamadores.
 */
package br.gov.tordetra.comum.xml.jaxb;

import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.JAXBException;

import javax.xml.transform.dom.DOMResult;

import org.w3c.dom.Document;

public class JaxbUtil {

	/**
	 * @param contexto
	 *            Os pacotes das classes ligadas ao xml.
	 * @return O objeto ligado ao elemento raiz do DOM.
	 */
	public static Object unmarshall(String contexto, Document dom) throws JAXBException {
		return JAXBContext.newInstance(contexto, JaxbUtil.class.getClassLoader()).createUnmarshaller().unmarshal(dom);
	}

	/**
	 * @return Um novo DOM com o objeto.
	 */
	public static Document marshall(String contexto, Object objeto) throws JAXBException {
		DOMResult resultado = new DOMResult();
		JAXBContext.newInstance(contexto, JaxbUtil.class.getClassLoader()).createMarshaller().marshal(objeto, resultado);
		return (Document) resultado.getNode();
	}
}
