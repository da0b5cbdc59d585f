/*
 * Checked update error built like its parent; the message passed in, or the formatted one, is
 * logged through Excecao unless the no-argument constructor is used.
 */
package br.gov.tordetra.atualizartabela.excecao;

import br.gov.tordetra.comum.mensagem.IProvedorMensagem;

public class ExcecaoLerMetadadosTabelas extends ExcecaoAtualizarTabela {

   public ExcecaoLerMetadadosTabelas() {
      super();
   }

   public ExcecaoLerMetadadosTabelas(String mensagem) {
      super(mensagem);
   }

   public ExcecaoLerMetadadosTabelas(String mensagem, Throwable excecaoOriginal) {
      super(mensagem, excecaoOriginal);
   }

   public ExcecaoLerMetadadosTabelas(Throwable excecaoOriginal) {
      super(excecaoOriginal);
   }
   
   /**
    * Formats the provider's message with argsMsg here and passes plain text up, so the parent's
    * String constructor logs the result.
    */
   public ExcecaoLerMetadadosTabelas(IProvedorMensagem provedorMensagem, String...argsMsg) {
      super(String.format(provedorMensagem.getMensagem(), argsMsg));    
   }

   public ExcecaoLerMetadadosTabelas(IProvedorMensagem provedorMensagem, Throwable excecaoOriginal, String...argsMsg) {
      super(String.format(provedorMensagem.getMensagem(), argsMsg), excecaoOriginal);
   }
   
   
}
