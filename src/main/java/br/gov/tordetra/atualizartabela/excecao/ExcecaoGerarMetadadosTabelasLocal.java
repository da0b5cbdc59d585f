/*
 * Unchecked exception: it extends RuntimeException, not Excecao, so it needs no throws clause and
 * its messages are not written to the Excecao log.
 */
package br.gov.tordetra.atualizartabela.excecao;

import br.gov.tordetra.comum.mensagem.IProvedorMensagem;

public class ExcecaoGerarMetadadosTabelasLocal extends RuntimeException {

  public ExcecaoGerarMetadadosTabelasLocal() {
    super();
  }

  public ExcecaoGerarMetadadosTabelasLocal(String mensagem) {
    super(mensagem);
  }

  public ExcecaoGerarMetadadosTabelasLocal(String mensagem, Throwable excecaoOriginal) {
    super(mensagem, excecaoOriginal);
  }

  public ExcecaoGerarMetadadosTabelasLocal(Throwable excecaoOriginal) {
    super(excecaoOriginal);
  }
  
  /**
   * Fills the provider's message with argsMsg through String.format; each string fills one
   * specifier, in order.
   */
  public ExcecaoGerarMetadadosTabelasLocal(IProvedorMensagem provedorMensagem, String...argsMsg) {
    super(String.format(provedorMensagem.getMensagem(), argsMsg));
 }

 public ExcecaoGerarMetadadosTabelasLocal(IProvedorMensagem provedorMensagem, Throwable excecaoOriginal, String...argsMsg) {
    super(String.format(provedorMensagem.getMensagem(), argsMsg), excecaoOriginal);
 }

  
}
