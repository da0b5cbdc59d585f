/*
 * Runs the table transfers one at a time under ControleProgressoMultiAcaoProgressiva, which gets a
 * download action for each table from getProximaAcaoProgressiva and reports each outcome back
 * through the two registrar callbacks. Every table handed out moves the shared index forward and
 * is remembered, so a cancellation can delete each local file written so far before it rethrows. A
 * failed pre-check, or a failed hash check after the download, is reported to the monitor and
 * deletes that table's file, and the next table still runs.
 */
package br.gov.tordetra.atualizartabela.controle.transferirtabela;

import br.gov.tordetra.atualizartabela.excecao.ExcecaoTransferenciaTabela;
import br.gov.tordetra.atualizartabela.fronteira.atualizartabela.IMonitorTransferenciaTabela;
import br.gov.tordetra.atualizartabela.tabela.LeitorMetadadosTabelas;
import br.gov.tordetra.atualizartabela.tabela.arquivo.UtilArquivoTabela;
import br.gov.tordetra.atualizartabela.tabela.transferencia.FabricaTransferirTabela;
import br.gov.tordetra.atualizartabela.xmlbind.sistema.Tabela;
import br.gov.tordetra.comum.progresso.AcaoProgressiva;
import br.gov.tordetra.comum.progresso.ControleProgressoMultiAcaoProgressiva;
import br.gov.tordetra.comum.progresso.IMultiAcaoProgressiva;
import br.gov.tordetra.comum.progresso.excecao.ExcecaoProcessoCanceladoOuFechado;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ControleTransferirArquivoTabelaAcaoProgressiva extends ControleTransferirArquivoTabela implements  IMultiAcaoProgressiva {

    private IMonitorTransferenciaTabela monitorTransferenciaTabela; 
    
    /**
     * Position of the next table to hand out; it rises by one for each table, whether the table is
     * skipped, fails or gets an action.
     */
    private int indiceTabelaAtual = 0;
    
      /**
       * Holds every table handed out, whatever its outcome, so the cancel path knows which local
       * files to delete.
       */
      private List<Tabela> tabelasTransferidas=new ArrayList<Tabela>();

    public ControleTransferirArquivoTabelaAcaoProgressiva(LeitorMetadadosTabelas leitorMetadadosRemoto, List<Tabela> tabelasTransferir,
            IMonitorTransferenciaTabela monitorTransferenciaTabela) {

        super(leitorMetadadosRemoto, tabelasTransferir);
        this.monitorTransferenciaTabela = monitorTransferenciaTabela;

    }

    public void transferirTabela() throws ExcecaoProcessoCanceladoOuFechado {

         try{
                  ControleProgressoMultiAcaoProgressiva controleProgresso = new ControleProgressoMultiAcaoProgressiva(this, monitorTransferenciaTabela);
                  controleProgresso.iniciar();
             }catch(ExcecaoProcessoCanceladoOuFechado e){
                   
                   // Also deletes the files of tables that succeeded, then rethrows so the caller
                   // sees the cancellation.
                   for(Tabela tabelaTransferida:tabelasTransferidas){
                         
                         //removendo as eventuais tabelas que foram copiadas. Não quero tabelas
                        //exceto quando as tabelas em um determinado pacote não contiver erros, ou seja, todas concluídas
                        //com sucesso.
                        new File(UtilArquivoTabela.getCaminhoArquivo(tabelaTransferida)).delete();
                   }
                   
                   //passando a exceção para frente. Vamos cancelar a operação.
                   throw e;
             }

    }

    @Override
    public AcaoProgressiva getProximaAcaoProgressiva() {

        if (indiceTabelaAtual < tabelasTransferir.size()) {

             Tabela tabelaAtual = tabelasTransferir.get(indiceTabelaAtual);
              
              // Added before any check, so on a cancel the file is removed even for a table whose
              // action never finished.
              tabelasTransferidas.add(tabelaAtual);
              
            try {
            	
                // Each skip or error recurses once, so the stack depth grows with the number of
                // skipped tables in a row.
                if (!verificarPreRequisitos(tabelaAtual)) {
                    indiceTabelaAtual++;
                    return getProximaAcaoProgressiva();
                }
          
                AcaoProgressiva transferencia = FabricaTransferirTabela.getTransferidorTabelaAcaoProgressiva(leitorMetadadosRemoto.getUrlDownload(),
                        leitorMetadadosRemoto.getCodSistema(), tabelaAtual);

                // The index moves before the return, so the next call picks the following table;
                // with three tables the calls give actions for indices 0, 1 and 2, then null.
                indiceTabelaAtual++;
               
                return transferencia;
            } catch (ExcecaoTransferenciaTabela e) {
            	
            	//registra o erro e segue para a próxima tabela
            	registrarErroDoObjetoProcessado(tabelaAtual, e);
            	
            	indiceTabelaAtual++;
                return getProximaAcaoProgressiva();
            }
        } else {
            // Reached once the index equals the list size: the monitor is told the transfer is
            // complete and null is returned.
            monitorTransferenciaTabela.transferenciaConcluida();
            return null;
        }

    }

    @Override
    public void registrarErroDoObjetoProcessado(Object obj, Exception exc) {

        // The callbacks take Object, so any argument that is not a Tabela fails here with a
        // ClassCastException.
        Tabela t = (Tabela)obj;
       
        monitorTransferenciaTabela.setErroTransferenciaTabela(t, exc.getMessage());
        
        procedimentosErro(t);
    }

    @Override
    public void registrarConclusaoComSucessoDoObjetoProcessado(Object obj) {   
        
         Tabela t = (Tabela)obj;
 
         try {
             // The hash is checked before the monitor or the success map learns of the table, so a
             // file that doesn't match goes only through the error path, which deletes it.
             verificarPosRequisitos(t);
             monitorTransferenciaTabela.setTransferenciaConcluidaComSucesso(t);
             registrarTransferenciaComSucesso(t);
         } catch (ExcecaoTransferenciaTabela e) {
              registrarErroDoObjetoProcessado(t,e);
         }

    }

}
