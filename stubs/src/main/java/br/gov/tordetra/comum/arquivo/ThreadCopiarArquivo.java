/*
 * Substituto da biblioteca comum do fabricante (br.gov.tordetra.comum), que não está disponível:
 * só os membros que o atualizador de tabelas chama, escritos a partir dos seus chamadores.
 */
package br.gov.tordetra.comum.arquivo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copia um arquivo em uma thread própria, informando o progresso de 0 a 100.
 */
public class ThreadCopiarArquivo extends Thread {

	private static final int TAMANHO_BUFFER = 8192;

	private final File origem;
	private final File destino;
	private volatile long qtdBytesCopiados;
	private volatile boolean encerrar;

	ThreadCopiarArquivo(File origem, File destino) {
		this.origem = origem;
		this.destino = destino;
	}

	public void iniciar() {
		start();
	}

	/**
	 * Interrompe a cópia; o arquivo parcial é apagado.
	 */
	public void encerrar() {
		encerrar = true;
	}

	public int getProgresso() {
		long total = origem.length();
		return total == 0 ? (isAlive() ? 0 : 100) : (int) (qtdBytesCopiados * 100 / total);
	}

	/**
	 * Uma cópia interrompida ou com falha não deixa o arquivo parcial.
	 */
	@Override
	public void run() {
		boolean falhou = false;
		try (InputStream entrada = new FileInputStream(origem); OutputStream saida = new FileOutputStream(destino)) {
			byte[] buffer = new byte[TAMANHO_BUFFER];
			int lidos;
			while (!encerrar && (lidos = entrada.read(buffer)) != -1) {
				saida.write(buffer, 0, lidos);
				qtdBytesCopiados += lidos;
			}
		} catch (IOException e) {
			falhou = true;
		}
		if (encerrar || falhou) {
			destino.delete();
		}
	}
}
