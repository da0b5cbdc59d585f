/*
 * Checked update error built like its parent; every constructor except the no-argument one passes
 * its message to Excecao, which logs it at creation.
 */
package br.gov.tordetra.atualizartabela.excecao;

import br.gov.tordetra.comum.mensagem.IProvedorMensagem;

public class ExcecaoLerConfiguracao extends ExcecaoAtualizarTabela {

   public ExcecaoLerConfiguracao() {
      super();
   }

   public ExcecaoLerConfiguracao(String mensagem) {
      super(mensagem);
   }

   public ExcecaoLerConfiguracao(String mensagem, Throwable excecaoOriginal) {
      super(mensagem, excecaoOriginal);
   }

   public ExcecaoLerConfiguracao(Throwable excecaoOriginal) {
      super(excecaoOriginal);
   }
   
   /**
    * String.format fills the provider's message with argsMsg, one string per specifier, before the
    * parent logs it.
    */
   public ExcecaoLerConfiguracao(IProvedorMensagem provedorMensagem, String...argsMsg) {
      super(String.format(provedorMensagem.getMensagem(), argsMsg));    
   }

   public ExcecaoLerConfiguracao(IProvedorMensagem provedorMensagem, Throwable excecaoOriginal, String...argsMsg) {
      super(String.format(provedorMensagem.getMensagem(), argsMsg), excecaoOriginal);
   }


}
