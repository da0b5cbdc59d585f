/*
 * Checked update error built like its parent; the message passed in, or the formatted one, is
 * logged through Excecao unless the no-argument constructor is used.
 */
package br.gov.tordetra.atualizartabela.excecao;

import br.gov.tordetra.comum.mensagem.IProvedorMensagem;

public class ExcecaoConsultarVersao extends ExcecaoAtualizarTabela {

   public ExcecaoConsultarVersao() {
      super();
   }

   public ExcecaoConsultarVersao(String mensagem) {
      super(mensagem);
   }

   public ExcecaoConsultarVersao(String mensagem, Throwable excecaoOriginal) {
      super(mensagem, excecaoOriginal);
   }

   public ExcecaoConsultarVersao(Throwable excecaoOriginal) {
      super(excecaoOriginal);
   }
   
   /**
    * Formats the provider's message with argsMsg here and passes plain text up, so the parent's
    * String constructor logs the result.
    */
   public ExcecaoConsultarVersao(IProvedorMensagem provedorMensagem, String...argsMsg) {
      super(String.format(provedorMensagem.getMensagem(), argsMsg));    
   }

   public ExcecaoConsultarVersao(IProvedorMensagem provedorMensagem, Throwable excecaoOriginal, String...argsMsg) {
      super(String.format(provedorMensagem.getMensagem(), argsMsg), excecaoOriginal);
   }

   
}
