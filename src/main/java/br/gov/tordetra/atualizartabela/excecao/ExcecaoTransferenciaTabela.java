/*
 * Checked error for a failed table transfer; apart from the no-argument constructor, its message
 * reaches Excecao's log when the object is created.
 */
package br.gov.tordetra.atualizartabela.excecao;

import br.gov.tordetra.comum.mensagem.IProvedorMensagem;

public class ExcecaoTransferenciaTabela extends ExcecaoAtualizarTabela {

   public ExcecaoTransferenciaTabela() {
      super();
   }

   public ExcecaoTransferenciaTabela(String mensagem) {
      super(mensagem);
   }

   public ExcecaoTransferenciaTabela(String mensagem, Throwable excecaoOriginal) {
      super(mensagem, excecaoOriginal);
   }

   public ExcecaoTransferenciaTabela(Throwable excecaoOriginal) {
      super(excecaoOriginal);
   }
   
   /**
    * Fills the provider's message with argsMsg, so the table type description that is passed in
    * lands in the logged text.
    */
   public ExcecaoTransferenciaTabela(IProvedorMensagem provedorMensagem, String...argsMsg) {
      super(String.format(provedorMensagem.getMensagem(), argsMsg));    
   }

   public ExcecaoTransferenciaTabela(IProvedorMensagem provedorMensagem, Throwable excecaoOriginal, String...argsMsg) {
      super(String.format(provedorMensagem.getMensagem(), argsMsg), excecaoOriginal);
   }

   
}
