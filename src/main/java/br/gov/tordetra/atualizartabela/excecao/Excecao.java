package br.gov.tordetra.atualizartabela.excecao;

import br.gov.tordetra.atualizartabela.log.LoggerAtualizadorTabelas;
import br.gov.tordetra.comum.mensagem.IProvedorMensagem;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Um objeto Excecao existe para garantir que a mensagem da exceção sempre seja
 * registrada em um arquivo de log (além de eventualmente ser apresentada
 * conforme a forma na qual a aplicação executa).
 */
public class Excecao extends Exception {

    /**
     * Shared by all subclasses, so every message from this exception family goes to the same log.
     */
    private static Logger LOGGER = LoggerAtualizadorTabelas.getLogger(Excecao.class.getName());

    private static final long serialVersionUID = 1L;

    /**
     * Only constructor that logs nothing, because it has no message.
     */
    public Excecao() {
        super();
    }

    public Excecao(String mensagem) {
        super(mensagem);
        LOGGER.severe(mensagem);
    }

    public Excecao(IProvedorMensagem provedorMensagem) {
        super(provedorMensagem.getMensagem());
        LOGGER.severe(provedorMensagem.getMensagem());
    }

    public Excecao(String mensagem, Throwable excecaoOriginal) {
        super(mensagem, excecaoOriginal);
        // excecaoOriginal must not be null, or building the log text throws NullPointerException.
        LOGGER.log(Level.SEVERE, mensagem + ". original: " + excecaoOriginal.getMessage(), excecaoOriginal);
    }

    public Excecao(IProvedorMensagem provedorMensagem, Throwable excecaoOriginal) {
        super(provedorMensagem.getMensagem(), excecaoOriginal);
        LOGGER.log(Level.SEVERE, provedorMensagem.getMensagem() + ". original: " + excecaoOriginal.getMessage(), excecaoOriginal);
    }

    public Excecao(Throwable excecaoOriginal) {
        super(excecaoOriginal.getMessage(), excecaoOriginal);
        LOGGER.log(Level.SEVERE, excecaoOriginal.getMessage(), excecaoOriginal);
    }

}
