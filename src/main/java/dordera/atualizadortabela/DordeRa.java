/*
 * Chooses the address of the table-version query service. Each lookup reads a properties file at a
 * fixed relative path; a configured URL key wins, otherwise the AMBIENTE key selects a
 * per-environment address, with the public address as fallback.
 */
package dordera.atualizadortabela;

import java.io.FileInputStream;
import java.util.Properties;

public class DordeRa {

    public static final String URL_CONSULTAR_VERSAO = "http://www.sped.fazenda.gov.br/spedtabelas/WsConsulta/WsConsulta.asmx";

    public static String obterUrlConsultarVersao() {
        // The URL_CONSULTAR_VERSAO key, when present, points the query at another server, such as
        // a local one, whatever the environment.
        String urlConfigurada = getPropriedade("URL_CONSULTAR_VERSAO");
        // A file that fails to load yields an empty string, so this check also falls through to
        // the environment lookup.
        if (urlConfigurada != null && !urlConfigurada.isEmpty()) {
            return urlConfigurada;
        }
        String ambiente = getEnvironment();
        // Null only when the file loads without AMBIENTE; an unreadable file gives an empty
        // string, which matches no branch.
        if (ambiente != null) {
            if (ambiente.equals("DESENVOLVIMENTO")) {
                return "http://10.200.108.250/spedtabelas005/wsconsulta/WsConsulta.asmx";
            } else if (ambiente.equals("TESTES")) {
                return "http://203.0.113.55/spedtabelas/WsConsulta/WsConsulta.asmx";
            } else if (ambiente.equals("PRODUCAO")) {
                return "http://www.sped.fazenda.gov.br/spedtabelas/WsConsulta/WsConsulta.asmx";
            }
        }
        // Reached for a missing, empty or unrecognized environment; matching above is
        // case-sensitive.
        return "http://www.sped.fazenda.gov.br/spedtabelas/WsConsulta/WsConsulta.asmx";
    }

    public static String getEnvironment() {
        return getPropriedade("AMBIENTE");
    }

    private static String getPropriedade(String chave) {
        Properties props = new Properties();
        // Relative to the working directory and reopened on every lookup.
        try (FileInputStream in = new FileInputStream("configuracoes/env_tabble")) {
            props.load(in);
        } catch (Exception ex) {
            return "";
        }
        // Null when the file loads but has no such key.
        return props.getProperty(chave);
    }

}
