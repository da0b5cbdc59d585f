/*
 * Substituto da biblioteca comum do fabricante (br.gov.tordetra.comum), que não está disponível:
 * só os membros que o atualizador de tabelas chama, escritos a partir dos seus chamadores.
 */
package br.gov.tordetra.comum.arquivo;

import java.io.File;
import java.io.FileNotFoundException;

public class Arquivo {

	private final File arquivo;

	public Arquivo(String caminho) {
		this.arquivo = new File(caminho);
	}

	/**
	 * @return true se o arquivo pode ser gravado, ou se ainda não existe e o seu diretório pode ser gravado.
	 */
	public boolean podeEscrever() {
		if (arquivo.exists()) {
			return arquivo.canWrite();
		}
		File diretorio = arquivo.getAbsoluteFile().getParentFile();
		while (diretorio != null && !diretorio.exists()) {
			diretorio = diretorio.getParentFile();
		}
		return diretorio != null && diretorio.canWrite();
	}

	/**
	 * @return A cópia deste arquivo para o destino, ainda não iniciada.
	 * @throws FileNotFoundException
	 *             Se este arquivo não existe.
	 */
	public ThreadCopiarArquivo copiarPara(String destino) throws FileNotFoundException {
		if (!arquivo.isFile()) {
			throw new FileNotFoundException(arquivo.getPath());
		}
		return new ThreadCopiarArquivo(arquivo, new File(destino));
	}
}
