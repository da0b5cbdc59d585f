/*
 * Unmarshals, through JAXB, a DOM document that describes a system's packages, types and tables
 * into a Sistema object, then answers lookups and file checks over it. The constructor does the
 * unmarshalling and then gives each table the system's type list and a link to its parent package,
 * before any query runs. Queries walk the packages in document order and return the first match,
 * with null or -1 when nothing matches. Integrity checks resolve each table's local file path and
 * compare the file's SHA-1 hash with the hash recorded in the metadata.
 */
package br.gov.tordetra.atualizartabela.tabela;

import br.gov.tordetra.atualizartabela.excecao.ExcecaoLerMetadadosTabelas;
import br.gov.tordetra.atualizartabela.mensagens.Mensagens;
import br.gov.tordetra.atualizartabela.tabela.arquivo.UtilArquivoTabela;
import br.gov.tordetra.atualizartabela.xmlbind.sistema.Pacote;
import br.gov.tordetra.atualizartabela.xmlbind.sistema.Sistema;
import br.gov.tordetra.atualizartabela.xmlbind.sistema.Tabela;
import br.gov.tordetra.atualizartabela.xmlbind.sistema.Tabelas;
import br.gov.tordetra.atualizartabela.xmlbind.sistema.Tipo;
import br.gov.tordetra.comum.hash.UtilitarioHash;
import br.gov.tordetra.comum.xml.jaxb.JaxbUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;

public class LeitorMetadadosTabelas {

    /**
     * Set only by carregarDomEmObjetoMetadados, and every query dereferences it without a null
     * check.
     */
    protected Sistema metadadosTabelasSistema;

    public Sistema getMetadadosTabelasSistema() {
        return metadadosTabelasSistema;
    }

    /**
     * Not set by the constructor, so it stays null until setUrlDownload is called.
     */
    private String urlDownload;

    public String getUrlDownload() {
        return this.urlDownload;
    }

    public void setUrlDownload(String urlDownload) {
        this.urlDownload = urlDownload;
    }

    public LeitorMetadadosTabelas(Document dom) throws ExcecaoLerMetadadosTabelas {

        carregarDomEmObjetoMetadados(dom);
    }

    /**
     * Declared final because the constructor calls it, so a subclass cannot override it. Any
     * exception from unmarshalling or from walking the result is wrapped in
     * ExcecaoLerMetadadosTabelas.
     */
    protected final void carregarDomEmObjetoMetadados(Document dom) throws ExcecaoLerMetadadosTabelas {

        try {

            // The JAXB context path is taken from Sistema's package name, so the bound classes
            // must live in that package.
            String contexto = Sistema.class.getPackage().getName();

            metadadosTabelasSistema = (Sistema) JaxbUtil.unmarshall(contexto, dom);

            //Adiciona referencias aos objetos tipo e pacote nas tabelas

            List<Tipo> tipos = metadadosTabelasSistema.getTabelas().getTipos();
            List<Pacote> pacotes = metadadosTabelasSistema.getTabelas().getPacotes();

            for (Pacote p : pacotes) {

                List<Tabela> tabelas = p.getTabelas();

                for (Tabela t : tabelas) {

                    // Every table receives the same full type list of the system, not only its own
                    // type.
                    t.setTipos(tipos);
                    t.setPacotePai(p);
                }
            }
        } catch (Exception e) {

            throw new ExcecaoLerMetadadosTabelas(Mensagens.MSG_INT_ERRO_LER_METADADOS_TABELAS, e);
        }
    }

    public final String getCodSistema() {

        return metadadosTabelasSistema.getCod();
    }

    /**
     * Returns the first table in the named package whose type code equals codTipo. It returns null
     * when the package is unknown or when no table has that type.
     */
    public final Tabela getTabela(String codPacote, String codTipo) {

        Tabela retorno = null;

        Pacote pacote = getPacote(codPacote);

        if (pacote != null) {

            List<Tabela> tabelas = pacote.getTabelas();

            for (Tabela tabela : tabelas) {

                Tipo tipo = tabela.getTipo();

                if (tipo != null && tipo.getCod().equals(codTipo)) {

                    retorno = tabela;

                    break;
                }
            }
        }

        return retorno;
    }

    /**
     * Uses the same search as getTabela(String, String) but returns the table's id. The value -1
     * means not found, so an unknown package code gives -1.
     */
    public final int getId(String codPacote, String codTipo) {

        int retorno = -1;

        Pacote pacote = getPacote(codPacote);

        if (pacote != null) {

            List<Tabela> listaTabelas = pacote.getTabelas();

            for (Tabela tabela : listaTabelas) {

                Tipo tipo = tabela.getTipo();

                if (tipo != null && tipo.getCod().equals(codTipo)) {

                    retorno = tabela.getId();

                    break;
                }
            }
        }

        return retorno;
    }


    /**
     * Searches across all packages, and both the id and the version must match.
     */
    public final Tabela getTabela(int id, long versao) {

        Tabela retorno = null;

        List<Tabela> listaTabelas = getListaTabelas();

        for (Tabela tabela : listaTabelas) {

            if (tabela.getId() == id && tabela.getVersao() == versao) {

                retorno = tabela;

                break;
            }
        }

        return retorno;
    }

    /**
     * The version is ignored, so when several versions share an id, the one listed earliest in
     * package order wins.
     */
    public final Tabela getTabela(int id) {

        Tabela retorno = null;

        List<Tabela> listaTabelas = getListaTabelas();

        for (Tabela tabela : listaTabelas) {

            if (tabela.getId() == id) {

                retorno = tabela;

                break;
            }
        }

        return retorno;
    }

    /**
     * Collects every table of the type across all packages. The result is an empty list, never
     * null, when nothing matches.
     */
    public final List<Tabela> getTabelas(String codTipo) {

        List<Tabela> tabelas = getListaTabelas();

        List<Tabela> tabelasDoTipo = new ArrayList<Tabela>();

        for (Tabela t : tabelas) {

            Tipo tipo = t.getTipo();

            if (tipo != null && tipo.getCod().equals(codTipo)) {

                tabelasDoTipo.add(t);
            }
        }

        return tabelasDoTipo;

    }

    /**
     * Linear scan that calls equals on each package's code, returning null when no package has
     * codPacote.
     */
    public final Pacote getPacote(String codPacote) {

        Pacote retorno = null;

        List<Pacote> listaPacotes = getTabelas().getPacotes();

        for (Pacote pacote : listaPacotes) {

            if (pacote.getCod().equals(codPacote)) {

                retorno = pacote;

                break;
            }
        }

        return retorno;
    }

    public final Tabelas getTabelas() {

        return metadadosTabelasSistema.getTabelas();
    }

    /**
     * Keeps only the tables whose file already exists at the path given by UtilArquivoTabela.
     */
    public final List<Tabela> getListaTabelasLocais() {

        List<Pacote> listaPacotes = getTabelas().getPacotes();

        List<Tabela> listaTabelasExistentes = new ArrayList<Tabela>();

        for (Pacote pacote : listaPacotes) {

            List<Tabela> listaTabelas = pacote.getTabelas();

            for (Tabela tabela : listaTabelas) {

                if (new File(getCaminhoArquivo(tabela)).exists()) {

                    listaTabelasExistentes.add(tabela);
                }
            }
        }

        return listaTabelasExistentes;
    }

    /**
     * Builds a new flat list in package order, so adding to or removing from it leaves the
     * metadata lists unchanged.
     */
    public final List<Tabela> getListaTabelas() {

        List<Pacote> pacotes = getTabelas().getPacotes();

        List<Tabela> tabelas = new ArrayList<Tabela>();

        for (Pacote pacote : pacotes) {

            List<Tabela> listaTabelas = pacote.getTabelas();

            for (Tabela t : listaTabelas) {

                tabelas.add(t);
            }
        }

        return tabelas;
    }

    public final String getCaminhoArquivo(Tabela tabela) {

        return UtilArquivoTabela.getCaminhoArquivo(tabela);
    }

    /**
     * A null table yields false instead of an exception.
     */
    public final boolean verificarIntegridadeTabela(Tabela tabela) {

        if (tabela == null) {

            return false;
        }

        String caminhoArquivo = getCaminhoArquivo(tabela);

        return UtilitarioHash.comparaHashSHA1(new File(caminhoArquivo), tabela.getHash());

    }

    /**
     * Stops at the first mismatch. Tables without a local file are not checked, so it returns true
     * when no table file exists.
     */
    public final boolean verificarIntegridadeTodasTabelasExistentes() {

        List<Tabela> listaTabelasExistentes = getListaTabelasLocais();

        for (Tabela tabela : listaTabelasExistentes) {

            if (!verificarIntegridadeTabela(tabela)) {

                return false;
            }
        }

        return true;
    }
}
