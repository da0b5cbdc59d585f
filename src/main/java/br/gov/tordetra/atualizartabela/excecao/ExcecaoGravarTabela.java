/*
 * Checked update error built like its parent; except for the no-argument constructor, its message
 * is logged through Excecao when the object is created.
 */
package br.gov.tordetra.atualizartabela.excecao;

import br.gov.tordetra.comum.mensagem.IProvedorMensagem;

public class ExcecaoGravarTabela extends ExcecaoAtualizarTabela {

   public ExcecaoGravarTabela() {
      super();
   }

   public ExcecaoGravarTabela(String mensagem) {
      super(mensagem);
   }

   public ExcecaoGravarTabela(String mensagem, Throwable excecaoOriginal) {
      super(mensagem, excecaoOriginal);
   }

   public ExcecaoGravarTabela(Throwable excecaoOriginal) {
      super(excecaoOriginal);
   }
   
   /**
    * Formats the provider's message with argsMsg first, so the text that is logged and thrown
    * already contains the arguments.
    */
   public ExcecaoGravarTabela(IProvedorMensagem provedorMensagem, String...argsMsg) {
      super(String.format(provedorMensagem.getMensagem(), argsMsg));    
   }

   public ExcecaoGravarTabela(IProvedorMensagem provedorMensagem, Throwable excecaoOriginal, String...argsMsg) {
      super(String.format(provedorMensagem.getMensagem(), argsMsg), excecaoOriginal);
   }

   
}
