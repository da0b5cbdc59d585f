/*
 * Substituto da biblioteca comum do fabricante (br.gov.tordetra.comum), que não está disponível:
 * só os membros que o atualizador de tabelas chama, escritos a partir dos seus chamadores.
 */
package br.gov.tordetra.comum.hash;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;

public class UtilitarioHash {

	/**
	 * @return O SHA-1 do arquivo em hexadecimal minúsculo, ou null se o arquivo não puder ser lido.
	 */
	public static String geraHashSHA1(File arquivo) {
		try (InputStream entrada = new FileInputStream(arquivo)) {
			MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
			byte[] buffer = new byte[8192];
			int lidos;
			while ((lidos = entrada.read(buffer)) != -1) {
				sha1.update(buffer, 0, lidos);
			}
			return HexFormat.of().formatHex(sha1.digest());
		} catch (IOException e) {
			return null;
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * @return true se o SHA-1 do arquivo é o informado; false também se o arquivo não existir.
	 */
	public static boolean comparaHashSHA1(File arquivo, String hash) {
		String hashArquivo = geraHashSHA1(arquivo);
		return hashArquivo != null && hashArquivo.equalsIgnoreCase(hash);
	}
}
