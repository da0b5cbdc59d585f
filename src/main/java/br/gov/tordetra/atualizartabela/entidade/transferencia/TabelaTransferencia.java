/*
 * Mutable holder for a table's name, identifier, version, progress and status message, with one
 * getter and one setter per field and no checks on the values that are set.
 */
package br.gov.tordetra.atualizartabela.entidade.transferencia;

public class TabelaTransferencia {

    private String nomeTabela;
    private long versao;
    private int progresso;
    /**
     * Starts as an empty string, so getMsgStatus returns "" rather than null until it is set; the
     * other fields keep Java's defaults of null and 0.
     */
    private String msgStatus = "";
    private String identificadorTabela;

    public String getIdentificadorTabela() {
        return identificadorTabela;
    }

    public void setIdentificadorTabela(String identificadorTabela) {
        this.identificadorTabela = identificadorTabela;
    }

    public String getNomeTabela() {
        return nomeTabela;
    }

    public void setNomeTabela(String nomeTabela) {
        this.nomeTabela = nomeTabela;
    }

    public long getVersao() {
        return versao;
    }

    public void setVersao(long versao) {
        this.versao = versao;
    }

    public int getProgresso() {
        return progresso;
    }

    public void setProgresso(int progresso) {
        this.progresso = progresso;
    }

    public String getMsgStatus() {
        return msgStatus;
    }

    public void setMsgStatus(String msgStatus) {
        this.msgStatus = msgStatus;
    }

}
