/*
 * Enum of message keys whose constant names double as keys into the texts loaded by
 * MensagensProperties, so each constant resolves its own message text by name.
 */
package br.gov.tordetra.atualizartabela.mensagens;

import br.gov.tordetra.comum.mensagem.IProvedorMensagem;

import java.util.List;

public enum Mensagens implements IProvedorMensagem {

    MSG_INT_ERRO_LER_CONFIGURACAO,
    MSG_INT_ERRO_LER_METADADOS_TABELAS,
    MSG_INT_ERRO_GERAR_METADADOS_LOCAL,
    MSG_INT_ERRO_GRAVAR_TABELA_CRIAR_DIRETORIO,
    MSG_INT_ERRO_GRAVAR_TABELA,
    MSG_INT_ERRO_TRANSFERIR_TABELA,
    MSG_INT_ERRO_TRANSFERIR_TABELA_ARQUIVO_CORROMPIDO,
    MSG_CDU_CONS_VER_TBL_ERRO,
    MSG_CDU_ATUALIZA_VER_TBL_SUCESSO,
    MSG_CDU_ATUALIZA_VER_TBL_ERRO,
    MSG_CDU_CONS_VER_TBL_OK;


    @Override
    public String getMensagem() {
        // Enum toString is not overridden here, so it returns the declared name, and
        // MSG_CDU_CONS_VER_TBL_OK looks up exactly that key; an absent key yields null.
        return MensagensProperties.getMensagem(this.toString());
    }

    public String getMensagem(String cod, List<String> complemento) {
        return null;
    }
}
