/*
 * Checked exception that is the base of the update errors; every constructor except the
 * no-argument one reaches a logging constructor of Excecao, so the message is written to the log
 * as it is built.
 */
package br.gov.tordetra.atualizartabela.excecao;

import br.gov.tordetra.comum.mensagem.IProvedorMensagem;

public class ExcecaoAtualizarTabela extends Excecao {

   public ExcecaoAtualizarTabela() {
      super();
   }

   public ExcecaoAtualizarTabela(String mensagem) {
      super(mensagem);
   }

   public ExcecaoAtualizarTabela(String mensagem, Throwable excecaoOriginal) {
      super(mensagem, excecaoOriginal);
   }

   public ExcecaoAtualizarTabela(Throwable excecaoOriginal) {
      super(excecaoOriginal);
   }
   
   /**
    * Each string in argsMsg fills one format specifier of the provider's message, in order, before
    * that message is logged.
    */
   public ExcecaoAtualizarTabela(IProvedorMensagem provedorMensagem, String...argsMsg) {
      super(String.format(provedorMensagem.getMensagem(), argsMsg));
   }

   public ExcecaoAtualizarTabela(IProvedorMensagem provedorMensagem, Throwable excecaoOriginal, String...argsMsg) {
      super(String.format(provedorMensagem.getMensagem(), argsMsg), excecaoOriginal);
   }

   
}
