package br.gov.tordetra.atualizartabela.log;

import java.io.IOException;
import java.util.logging.FileHandler;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

/**
 * Fornece os loggers do atualizador de tabelas. Os registros de todos eles são gravados também no
 * arquivo de log.
 */
public class LoggerAtualizadorTabelas {

	public static final String CAMINHO_ARQUIVO_LOG = "atualizadorTabelas.log";

	private static FileHandler arquivoLog;

	/**
	 * @param nome
	 *            O nome do logger.
	 * @return O logger, cujos registros chegam ao arquivo de log pelo logger raiz.
	 */
	public static synchronized Logger getLogger(String nome) {
		if (arquivoLog == null) {
			try {
				arquivoLog = new FileHandler(CAMINHO_ARQUIVO_LOG, true);
				arquivoLog.setFormatter(new SimpleFormatter());
				arquivoLog.setEncoding("UTF-8");
				Logger.getLogger("").addHandler(arquivoLog);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return Logger.getLogger(nome);
	}
}
