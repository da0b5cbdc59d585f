/*
 * Prepares the local path for each downloaded table file, checks the written file against the
 * table's SHA-1 hash, deletes it on error and groups the tables that pass under their parent
 * package. A subclass drives the steps for each table: verificarPreRequisitos before the transfer,
 * verificarPosRequisitos after it, then registrarTransferenciaComSucesso on a match or
 * procedimentosErro on a failure. The only shared state is the success map, which is filled one
 * table at a time and read back through getTabelasTransferidasComSucesso.
 */
package br.gov.tordetra.atualizartabela.controle.transferirtabela;

import br.gov.tordetra.atualizartabela.excecao.ExcecaoTransferenciaTabela;
import br.gov.tordetra.atualizartabela.mensagens.Mensagens;
import br.gov.tordetra.atualizartabela.tabela.LeitorMetadadosTabelas;
import br.gov.tordetra.atualizartabela.tabela.arquivo.UtilArquivoTabela;
import br.gov.tordetra.atualizartabela.xmlbind.sistema.Pacote;
import br.gov.tordetra.atualizartabela.xmlbind.sistema.Tabela;
import br.gov.tordetra.comum.hash.UtilitarioHash;
import br.gov.tordetra.comum.progresso.excecao.ExcecaoProcessoCanceladoOuFechado;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ControleTransferirArquivoTabela {

     protected List<Tabela> tabelasTransferir;

     protected LeitorMetadadosTabelas leitorMetadadosRemoto;

     
     
     /**
      * Keyed by each table's parent package; a package appears here only after at least one of its
      * tables has passed the hash check.
      */
     protected Map<Pacote, List<Tabela>> tabelasTransferidasComSucesso= new HashMap<Pacote, List<Tabela>>();

     public ControleTransferirArquivoTabela( LeitorMetadadosTabelas leitorMetadadosRemoto, 
               List<Tabela> tabelasTransferir) {

          this.tabelasTransferir = tabelasTransferir;
          this.leitorMetadadosRemoto = leitorMetadadosRemoto;

     }


     /**
      * Does nothing here; ControleTransferirArquivoTabelaAcaoProgressiva overrides it to run the
      * transfers.
      */
     public void transferirTabela() throws ExcecaoProcessoCanceladoOuFechado{

     }



   
    protected boolean verificarPreRequisitos(Tabela tabela) throws ExcecaoTransferenciaTabela {

        String caminhoArquivoTabelaLocal = UtilArquivoTabela.getCaminhoArquivo(tabela);

        new File(caminhoArquivoTabelaLocal).getParentFile().mkdirs();

        // Removes any earlier local copy, so a file found at this path afterwards can't be one
        // left over from before this call.
        if (new File(caminhoArquivoTabelaLocal).exists()) {
            new File(caminhoArquivoTabelaLocal).delete();
        }
        
        // No path here returns false; the subclass treats false as "skip this table without
        // reporting an error".
        return true;

    }

    protected void verificarPosRequisitos(Tabela tabela) throws ExcecaoTransferenciaTabela {        
        String caminhoArquivoTabelaLocal = UtilArquivoTabela.getCaminhoArquivo(tabela);
        
        // The file's SHA-1 digest must equal tabela.getHash() as an exact string; any difference
        // throws, with the table type's description as the message argument.
        if(!verificarHashArquivoTransferido(caminhoArquivoTabelaLocal, tabela.getHash())){
              throw new ExcecaoTransferenciaTabela(Mensagens.MSG_INT_ERRO_TRANSFERIR_TABELA_ARQUIVO_CORROMPIDO,tabela.getTipo().getDescricao());
        }
    }
    
    
    
    protected void procedimentosErro(Tabela tabela){
        String caminhoArquivoTabelaLocal = UtilArquivoTabela.getCaminhoArquivo(tabela);
        new File(caminhoArquivoTabelaLocal).delete();
    }
    
    private boolean verificarHashArquivoTransferido(String caminhoArquivo,String hashTabela){
      
        String hash=UtilitarioHash.geraHashSHA1(new File(caminhoArquivo));

        if(hash.equals(hashTabela)){
              return true;
        }
        
        return false;
    }

   
    protected void registrarTransferenciaComSucesso(Tabela tabela){
         
         Pacote metadadosPacoteRemoto=tabela.getPacotePai();
         
         List<Tabela> tabelas=tabelasTransferidasComSucesso.get(metadadosPacoteRemoto);
         
         // The first table of a package creates its list and later tables append to it, so two
         // tables from one package give one key with a two-entry list.
         if(tabelas==null){
               tabelas=new ArrayList<Tabela>();
               tabelasTransferidasComSucesso.put(metadadosPacoteRemoto, tabelas);
         }
         
         tabelas.add(tabela);
    }
    
    
    public List<Pacote> getTabelasTransferidasComSucesso(){
         
         Set<Pacote> pacotes=tabelasTransferidasComSucesso.keySet();
         
         List<Pacote> pacotesComTabelasAtualizadas=new ArrayList<Pacote>();
         for(Pacote p:pacotes){
               List<Tabela> tabelas=tabelasTransferidasComSucesso.get(p);
               // Replaces each package's table list with only its successful tables, changing the
               // Pacote objects themselves; the order of the result follows HashMap iteration and
               // is not fixed.
               p.setTabelas(tabelas);
               pacotesComTabelasAtualizadas.add(p);
         }
         
         return pacotesComTabelasAtualizadas;
    }
}
