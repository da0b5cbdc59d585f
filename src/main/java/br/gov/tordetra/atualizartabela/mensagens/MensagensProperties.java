/*
 * Loads the message texts once, when the class is first initialized, from the classpath resource
 * /mensagens.props into a shared static Properties, and then serves lookups by key.
 */
package br.gov.tordetra.atualizartabela.mensagens;

import br.gov.tordetra.atualizartabela.log.LoggerAtualizadorTabelas;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.logging.Level;

public class MensagensProperties {

    private static Properties propMensagens = new Properties();

    static {

        try (InputStream entrada = MensagensProperties.class.getResourceAsStream("/mensagens.props")) {

            propMensagens.load(entrada);
        } catch (IOException e) {

            // A read failure is only logged, so the Properties stays empty and every later lookup
            // returns null.
            LoggerAtualizadorTabelas.getLogger("").log(Level.SEVERE, "Erro lendo arquivo mensagens", e);
        }
    }

    public static String getMensagem(String key) {

        // Properties.getProperty returns null for a key that is not in the file.
        return propMensagens.getProperty(key);
    }
}
