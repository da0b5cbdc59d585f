/**
 * Binds this package's JAXB types to the version-query namespace, with local elements
 * namespace-qualified.
 */
@XmlSchema(namespace = "http://www.sped.fazenda.gov.br/sped/tabelas/ConsultaVersoes", elementFormDefault = XmlNsForm.QUALIFIED)
package br.gov.tordetra.atualizartabela.tabela.consultarversao.cxf;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
