/*
 * Supplies table metadata from a fixed XML resource on the classpath instead of a remote call, so
 * idSistema has no effect on the result. The document is parsed into a DOM and wrapped in a
 * LeitorMetadadosTabelas, and a missing resource or a parsing failure is rethrown as
 * ExcecaoConsultarVersao.
 */
package br.gov.tordetra.atualizartabela.tabela.consultarversao;

import br.gov.tordetra.atualizartabela.excecao.Excecao;
import br.gov.tordetra.atualizartabela.excecao.ExcecaoConsultarVersao;
import br.gov.tordetra.atualizartabela.tabela.LeitorMetadadosTabelas;
import br.gov.tordetra.comum.util.UtilResources;
import br.gov.tordetra.comum.xml.LerXML;
import br.gov.tordetra.comum.xml.excecao.ExcecaoManipulacaoXML;
import br.gov.tordetra.comum.xml.excecao.ExcecaoXMLMalFormado;

import java.io.FileNotFoundException;

import org.w3c.dom.Document;

public class ConsultarVersaoDiretorio implements IConsultarVersao {

	@Override
	public LeitorMetadadosTabelas consultarVersao(String idSistema) throws ExcecaoConsultarVersao {
		Document dom;
		try {
			// No download URL is set on this reader, unlike the one built by the web service
			// variant.
			dom = LerXML.obterUnicaInstancia().getDOM(UtilResources.getInputStream("/arquivosTeste/xml-metadados-teste-diretorio.xml"), true);
			return new LeitorMetadadosTabelas(dom);
		} catch (Excecao e) {
			throw new ExcecaoConsultarVersao(e);
		} catch (ExcecaoXMLMalFormado e) {
			throw new ExcecaoConsultarVersao(e);
		} catch (ExcecaoManipulacaoXML e) {
			throw new ExcecaoConsultarVersao(e);
		} catch (FileNotFoundException e) {
			throw new ExcecaoConsultarVersao(e);
		}
	}

}
