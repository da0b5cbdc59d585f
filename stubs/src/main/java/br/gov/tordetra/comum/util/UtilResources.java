/*
 * Substituto da biblioteca comum do fabricante (br.gov.tordetra.comum), que não está disponível:
 * só os membros que o atualizador de tabelas chama, escritos a partir dos seus chamadores.
 */
package br.gov.tordetra.comum.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class UtilResources {

	/**
	 * @return O arquivo no caminho informado; se não existir, o recurso do classpath com esse nome.
	 * @throws FileNotFoundException
	 *             Se não houver nem arquivo nem recurso.
	 */
	public static InputStream getInputStream(String caminho) throws FileNotFoundException {
		if (new File(caminho).isFile()) {
			return new FileInputStream(caminho);
		}
		InputStream recurso = UtilResources.class.getResourceAsStream(caminho);
		if (recurso == null) {
			throw new FileNotFoundException(caminho);
		}
		return recurso;
	}
}
