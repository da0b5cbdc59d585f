/*
 * Keeps an encrypted copy of the table metadata (a Sistema tree) on local disk and gives a single
 * shared reader over it. obterMetadadosLocal writes an empty file when none exists, then decrypts
 * and parses the file into a DOM and builds the shared instance. Most changing methods reload the
 * tree from disk first, edit the inherited metadadosTabelasSistema tree, then write it back.
 * Writing marshals the tree with JAXB to UTF-8 XML and encrypts it through the nested
 * CriptografiaTabela before it replaces the file. On a write failure the tree is reloaded from
 * disk before the error is rethrown.
 */
package br.gov.tordetra.atualizartabela.tabela;

import br.gov.tordetra.atualizartabela.configuracao.Configuracoes;
import br.gov.tordetra.atualizartabela.excecao.ExcecaoGerarMetadadosTabelasLocal;
import br.gov.tordetra.atualizartabela.excecao.ExcecaoLerMetadadosTabelas;
import br.gov.tordetra.atualizartabela.mensagens.Mensagens;
import br.gov.tordetra.atualizartabela.xmlbind.sistema.Pacote;
import br.gov.tordetra.atualizartabela.xmlbind.sistema.Sistema;
import br.gov.tordetra.atualizartabela.xmlbind.sistema.Tabela;
import br.gov.tordetra.atualizartabela.xmlbind.sistema.Tabelas;
import br.gov.tordetra.atualizartabela.xmlbind.sistema.Tipo;
import br.gov.tordetra.comum.arquivo.Arquivo;
import br.gov.tordetra.comum.util.UtilResources;
import br.gov.tordetra.comum.xml.EnumEncoding;
import br.gov.tordetra.comum.xml.EscreverXML;
import br.gov.tordetra.comum.xml.LerXML;
import br.gov.tordetra.comum.xml.excecao.ExcecaoManipulacaoXML;
import br.gov.tordetra.comum.xml.excecao.ExcecaoXMLMalFormado;
import br.gov.tordetra.comum.xml.jaxb.JaxbUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

import org.w3c.dom.Document;

public class LeitorMetadadosTabelasLocal extends LeitorMetadadosTabelas {
		
	/**
	 * Shared instance, assigned only by carregarMetadadosLocal; it stays null until the first
	 * successful load.
	 */
	private static LeitorMetadadosTabelasLocal controleMetadadosLocal;
	
	/**
	 * Resolved once when the instance is built; the static methods read the configured path again
	 * on each call.
	 */
	private String caminhoArquivoMetadadosLocal = Configuracoes.obterUnicaInstancia().getConfiguracaoAtualizador().getCaminhoMetadados();
	
	private LeitorMetadadosTabelasLocal(Document dom) throws ExcecaoLerMetadadosTabelas {
		super(dom);
	}
			
	/**
	 * After the first load, later calls return the same instance without looking at the file
	 * again. Callers that need fresh disk state use carregarMetadadosLocal or the methods that
	 * reload before editing.
	 */
	public static final LeitorMetadadosTabelasLocal obterMetadadosLocal() throws ExcecaoLerMetadadosTabelas, ExcecaoGerarMetadadosTabelasLocal {
		String caminhoArquivoMetadadosLocal = Configuracoes.obterUnicaInstancia().getConfiguracaoAtualizador().getCaminhoMetadados();
		if (controleMetadadosLocal == null) {							
			// A missing file is first written as an empty Sistema, so the load that follows always
			// has a file to decrypt.
			if (!new File(caminhoArquivoMetadadosLocal).exists()){
				criarMetadadosLocal();
			}	
			carregarMetadadosLocal();
		}		
		return controleMetadadosLocal;
	}
	
	/**
	 * Builds a Sistema that holds only the configured system code and an empty Tabelas, with no
	 * packages or types.
	 */
	private static void criarMetadadosLocal() throws ExcecaoGerarMetadadosTabelasLocal {
		String caminhoArquivoMetadadosLocal = Configuracoes.obterUnicaInstancia().getConfiguracaoAtualizador().getCaminhoMetadados();
		// previne criar caso nao tenha subdiretorios
    	new File(caminhoArquivoMetadadosLocal).getParentFile().mkdirs(); 
		Sistema sistema = new Sistema();
		sistema.setCod(Configuracoes.obterUnicaInstancia().getConfiguracaoAtualizador().getCodSistema());
		Tabelas tabelas = new Tabelas();
		sistema.setTabelas(tabelas);				
		// Uses the variant that does not reload on failure, because no instance exists yet to
		// reload into.
		serializarMetadadosLocalSemRecuperarFalha(caminhoArquivoMetadadosLocal,sistema);
	}

	/**
	 * Replaces the shared instance with a new object, so references obtained earlier keep pointing
	 * at the old tree.
	 */
	public static final void carregarMetadadosLocal() throws ExcecaoLerMetadadosTabelas  {
		Document dom = lerMetadadosLocalDoDisco();
		controleMetadadosLocal = new LeitorMetadadosTabelasLocal(dom);
	}	
		
	private static Document lerMetadadosLocalDoDisco() throws ExcecaoLerMetadadosTabelas{
		try {		
			String caminhoArquivoMetadadosLocal = Configuracoes.obterUnicaInstancia().getConfiguracaoAtualizador().getCaminhoMetadados();
			// The whole file is decrypted into memory, and the plain XML bytes are then parsed
			// from a byte stream.
			byte[] bytesMetadados = CriptografiaTabela.descriptografarMetadados(UtilResources.getInputStream(caminhoArquivoMetadadosLocal));
			ByteArrayInputStream bais = new ByteArrayInputStream(bytesMetadados);			
			return LerXML.obterUnicaInstancia().getDOM(bais, true);
		} catch (ExcecaoXMLMalFormado e) {
			throw new ExcecaoLerMetadadosTabelas(Mensagens.MSG_INT_ERRO_LER_METADADOS_TABELAS, e);
		} catch (FileNotFoundException e) {
			throw new ExcecaoLerMetadadosTabelas(Mensagens.MSG_INT_ERRO_LER_METADADOS_TABELAS, e);			
		} catch (ExcecaoManipulacaoXML e) {
			throw new ExcecaoLerMetadadosTabelas(Mensagens.MSG_INT_ERRO_LER_METADADOS_TABELAS, e);			
		}
	}			
	
	/**
	 * Refreshes this instance in place through the superclass, whereas carregarMetadadosLocal
	 * builds a new object.
	 */
	private void recarregarMetadadosLocal() throws ExcecaoLerMetadadosTabelas {
		Document dom = lerMetadadosLocalDoDisco();
		carregarDomEmObjetoMetadados(dom);		
	}	

	public final boolean verificarPermissoesEscritaNoMetadadosLocal() {
		if (new Arquivo(caminhoArquivoMetadadosLocal).podeEscrever()) {
			return true;
		}
		return false;
	}

	public final void sincronizarMetadadosLocalComProgresso(){
	}

	/**
	 * Reloads, then drops each table whose data file (path from getCaminhoArquivo) is not on disk,
	 * and writes the result. Example: tables A and B where only A's file exists leave only A in
	 * the saved metadata.
	 */
	public final void sincronizarMetadadosLocal() throws ExcecaoLerMetadadosTabelas, ExcecaoGerarMetadadosTabelasLocal {					
		recarregarMetadadosLocal();
		List<Tabela> tabelasDoMetadados = getListaTabelas();
		for (Tabela tabelaDoMetadados : tabelasDoMetadados) {
			if (!new File(this.getCaminhoArquivo(tabelaDoMetadados)).exists()) {
				tabelaDoMetadados.getPacotePai().getTabelas().remove(tabelaDoMetadados);
			}
		}	
		serializarMetadadosLocal(caminhoArquivoMetadadosLocal,metadadosTabelasSistema);
	}
	
	/**
	 * Merges remote packages into the freshly reloaded local tree. A known package has its tables
	 * matched by codTipo. Example: local P holds A v1 and B v2, and remote P holds A v2 and C v1.
	 * A's file is deleted and A is replaced, giving B, A v2, C.
	 */
	public final void atualizarPacotesMetadadosLocal(Collection<Pacote> pacotesComAtualizacao) throws ExcecaoLerMetadadosTabelas, ExcecaoGerarMetadadosTabelasLocal{
		recarregarMetadadosLocal();
		Iterator<Pacote> iterPacote = pacotesComAtualizacao.iterator();
		while (iterPacote.hasNext()) {
			Pacote metadadosPacoteRemoto = iterPacote.next();
			Pacote pacoteLocal = getPacote(metadadosPacoteRemoto.getCod());
			if (pacoteLocal != null) {
				Iterator<Tabela> iterTabela = metadadosPacoteRemoto.getTabelas().iterator();					
				while (iterTabela.hasNext()) {
					Tabela metadadosTabelaRemoto = iterTabela.next();
					List<Tabela> listaTabelasLocal = pacoteLocal.getTabelas();
					boolean existeTabelaLocal = false;
					Tabela tabelaLocal = null;
					Iterator<Tabela> iterTabelaLocal = listaTabelasLocal.iterator();
					while (iterTabelaLocal.hasNext()) {
						Tabela tabela = iterTabelaLocal.next();
						// Only the first local table with an equal type code is taken as the
						// match.
						if (tabela.getCodTipo().equals(metadadosTabelaRemoto.getCodTipo())) {
							tabelaLocal = tabela;
							existeTabelaLocal = true;
							break;
						}
					}
					if (!existeTabelaLocal) {
						pacoteLocal.getTabelas().add(metadadosTabelaRemoto);
					}else {
						// The local entry is always removed and the remote one appended, so the
						// stored metadata takes on the remote fields even when the versions agree.
						listaTabelasLocal.remove(tabelaLocal);					
						// Only a version change deletes the local data file; equal versions keep
						// the file on disk.
						if (tabelaLocal.getVersao() != metadadosTabelaRemoto.getVersao()) {							
							apagarTabela(tabelaLocal);						
						}
						listaTabelasLocal.add(metadadosTabelaRemoto);
					}						
				}
			}else {
				// A package unknown locally is appended whole, as a clone of the remote package.
				Pacote metadadosPacoteLocal = metadadosPacoteRemoto.clone();
				getTabelas().getPacotes().add(metadadosPacoteLocal); 				
			}				
		}
		serializarMetadadosLocal(caminhoArquivoMetadadosLocal,metadadosTabelasSistema);
	}

	private void apagarTabela(Tabela tabela) {
		String caminhoArquivo = getCaminhoArquivo(tabela);
		new File(caminhoArquivo).delete();	
	}
	
	/**
	 * Replaces the whole type list with the given one instead of merging it.
	 */
	public final void atualizarTiposMetadadosLocal(List<Tipo> tipos) throws ExcecaoLerMetadadosTabelas, ExcecaoGerarMetadadosTabelasLocal {
		recarregarMetadadosLocal();		
		getTabelas().setTipos(tipos);
		serializarMetadadosLocal(caminhoArquivoMetadadosLocal,metadadosTabelasSistema);							
	}	
	
	/**
	 * Checks that the file can be written, marshals with a JAXB context named after Sistema's
	 * package, writes the XML as UTF-8 bytes, encrypts them, and only then opens the file.
	 * FileOutputStream truncates on open, so any failure before that point leaves the previous
	 * file as it was. Every exception is wrapped in the generation exception.
	 */
	private static void serializarMetadadosLocalSemRecuperarFalha(String caminhoArquivoMetadadosLocal, Sistema sistema) throws ExcecaoGerarMetadadosTabelasLocal{
		String contexto = Sistema.class.getPackage().getName();
		FileOutputStream fos = null;
		try {
			if (!new Arquivo(caminhoArquivoMetadadosLocal).podeEscrever()) {
				throw new ExcecaoGerarMetadadosTabelasLocal(Mensagens.MSG_INT_ERRO_GERAR_METADADOS_LOCAL);	
			}			
			Document dom = JaxbUtil.marshall(contexto, sistema);
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			EscreverXML.obterUnicaInstancia().escreverEmByteArray(stream, dom, EnumEncoding.UTF_8);
			ByteArrayOutputStream streamCriptografada = CriptografiaTabela.criptografarMetadados(stream.toByteArray());
			fos = new FileOutputStream(caminhoArquivoMetadadosLocal);  			
			fos.write(streamCriptografada.toByteArray());
		}catch (Exception e) {
			throw new ExcecaoGerarMetadadosTabelasLocal(Mensagens.MSG_INT_ERRO_GERAR_METADADOS_LOCAL,e);
		}
		finally {
			// A failure while closing is only printed, so the write is still reported as
			// successful.
			if (fos != null) {
				try {
					fos.close();
				}catch (IOException e) {
					e.printStackTrace();
				}			
			}
		}		
	}

	/**
	 * If writing fails, the tree is reloaded from disk so memory matches the last file written,
	 * and then the original error is rethrown.
	 */
	private final void serializarMetadadosLocal(String caminhoArquivoMetadadosLocal, Sistema sistema) throws ExcecaoLerMetadadosTabelas, ExcecaoGerarMetadadosTabelasLocal{
		try {
			serializarMetadadosLocalSemRecuperarFalha(caminhoArquivoMetadadosLocal, sistema);
		}
		catch (ExcecaoGerarMetadadosTabelasLocal e) {
			recarregarMetadadosLocal();
			throw e;
		}
	}

	/**
	 * Works on the tree already in memory, without reloading first. Removal depends on Tipo's
	 * equals.
	 */
	public void apagarTipoDoMetadados(Tipo tipo) throws ExcecaoLerMetadadosTabelas, ExcecaoGerarMetadadosTabelasLocal {
		metadadosTabelasSistema.getTabelas().getTipos().remove(tipo);
		serializarMetadadosLocal(caminhoArquivoMetadadosLocal,metadadosTabelasSistema);								
	}
	
	/**
	 * Removes the table from every package whose code equals the code of the table's parent
	 * package, then saves.
	 */
	public void apagarTabelaDoMetadados(Tabela tabela) throws ExcecaoLerMetadadosTabelas, ExcecaoGerarMetadadosTabelasLocal{				
		List<Pacote> pacotes = metadadosTabelasSistema.getTabelas().getPacotes();
		Iterator<Pacote> i = pacotes.iterator();
		while (i.hasNext()) {
			Pacote pacote = i.next();
			if (pacote.getCod().equals(tabela.getPacotePai().getCod())) {
				List<Tabela> tabelas = pacote.getTabelas();
				tabelas.remove(tabela);
 			}
		}
		serializarMetadadosLocal(caminhoArquivoMetadadosLocal,metadadosTabelasSistema);								
	}		
	
	/**
	 * Stored layout is DES ciphertext of the XML followed by the per-write DES key, wrapped with
	 * the DESede key loaded from the classpath.
	 */
	public static class CriptografiaTabela {
		
	    /**
	     * Byte length of the wrapped key that sits at the end of the file.
	     */
	    private static int TAMANHO_CHAVE = 16;
	    private static String ALGORITMO_CRIPTOGRAFIA = "DES";
	    private static String ALGORITMO_CHAVE = "DESede";
	    private static String PROVIDER = "SunJCE";
	    
	    /**
	     * Loaded once when the class initialises; it is null if the resource cannot be read.
	     */
	    private static SecretKey chaveAtualizador = getSecretKeyAtualizadorTabela();
	    
	    /**
	     * Each write generates a fresh DES key, encrypts the data with it and appends that key
	     * wrapped under chaveAtualizador. Example: 1000 XML bytes under the provider's default DES
	     * padding become 1008 ciphertext bytes, plus 16 key bytes, giving a 1024-byte file.
	     */
	    private final static ByteArrayOutputStream criptografarMetadados(byte[] dadosCriptografar) throws ExcecaoGerarMetadadosTabelasLocal{
	    	ByteArrayOutputStream byteArrayFinal = new ByteArrayOutputStream();
	    	byte[] chave = null;
	    	byte[] dadosCriptografados = null;
			Cipher cifrador = null;
	    	SecretKey chaveSecreta = null;
			try {
				cifrador = Cipher.getInstance(ALGORITMO_CRIPTOGRAFIA, PROVIDER);
				chaveSecreta = KeyGenerator.getInstance(ALGORITMO_CRIPTOGRAFIA, PROVIDER).generateKey();
	    		cifrador.init(Cipher.ENCRYPT_MODE, chaveSecreta);										
			}catch (Exception e) {
				e.printStackTrace();
			}	
		    try {
				dadosCriptografados = cifrador.doFinal(dadosCriptografar);							
				byteArrayFinal.write(dadosCriptografados);
				// The same variable is reused for a second cipher that wraps the data key under
				// the DESede key.
				cifrador = Cipher.getInstance(ALGORITMO_CHAVE, PROVIDER);
				cifrador.init(Cipher.WRAP_MODE, chaveAtualizador);
				chave = cifrador.wrap(chaveSecreta);			
			    byteArrayFinal.write(chave);		
			    byteArrayFinal.flush();
			    byteArrayFinal.close();
				return byteArrayFinal;
			}catch (InvalidKeyException e) {
				throw new ExcecaoGerarMetadadosTabelasLocal(Mensagens.MSG_INT_ERRO_GERAR_METADADOS_LOCAL,e);
			} catch (IllegalBlockSizeException e) {
				throw new ExcecaoGerarMetadadosTabelasLocal(Mensagens.MSG_INT_ERRO_GERAR_METADADOS_LOCAL,e);
			} catch (BadPaddingException e) {
				throw new ExcecaoGerarMetadadosTabelasLocal(Mensagens.MSG_INT_ERRO_GERAR_METADADOS_LOCAL,e);
			}catch (IOException e) {
				throw new ExcecaoGerarMetadadosTabelasLocal(Mensagens.MSG_INT_ERRO_GERAR_METADADOS_LOCAL,e);
			}
		    catch (NoSuchAlgorithmException e) {
				throw new ExcecaoGerarMetadadosTabelasLocal(Mensagens.MSG_INT_ERRO_GERAR_METADADOS_LOCAL,e);
			}
		    catch (NoSuchProviderException e) {
				throw new ExcecaoGerarMetadadosTabelasLocal(Mensagens.MSG_INT_ERRO_GERAR_METADADOS_LOCAL,e);
			}						
		    catch (NoSuchPaddingException e) {
				throw new ExcecaoGerarMetadadosTabelasLocal(Mensagens.MSG_INT_ERRO_GERAR_METADADOS_LOCAL,e);
			}						
							
	    }
	    
	    /**
	     * Reverses criptografarMetadados. Everything except the last TAMANHO_CHAVE bytes is
	     * ciphertext, and those last bytes are unwrapped into the DES key used for decryption.
	     * Example: a 1024-byte file splits into 1008 ciphertext bytes and 16 key bytes.
	     */
	    private final static byte[] descriptografarMetadados(InputStream bufferMetadadosCriptografadoCompleto) throws ExcecaoLerMetadadosTabelas {
	    	byte[] chaveCriptografia = new byte[TAMANHO_CHAVE];
	    	byte[] metadadosCriptografado = null;
	    	try {
		    	metadadosCriptografado = new byte[bufferMetadadosCriptografadoCompleto.available()-TAMANHO_CHAVE];
		    	// The split relies on available() reporting all remaining bytes of the stream,
		    	// both before and after the first read.
		    	bufferMetadadosCriptografadoCompleto.read(metadadosCriptografado, 0, bufferMetadadosCriptografadoCompleto.available()-TAMANHO_CHAVE);    	
		    	bufferMetadadosCriptografadoCompleto.read(chaveCriptografia,0,bufferMetadadosCriptografadoCompleto.available());		    	    	
		    	bufferMetadadosCriptografadoCompleto.close();
				//Pega a chave						
		    	Cipher cifrador = null;
		    	SecretKey chaveSecreta = null;							
				cifrador = Cipher.getInstance(ALGORITMO_CHAVE, PROVIDER);
				cifrador.init(Cipher.UNWRAP_MODE, chaveAtualizador);
				// The unwrapped key is typed for the same DES algorithm that encrypted the data,
				// so it can initialise the decrypting cipher directly.
				chaveSecreta = (SecretKey) cifrador.unwrap(chaveCriptografia, ALGORITMO_CRIPTOGRAFIA, Cipher.SECRET_KEY);
			    cifrador = Cipher.getInstance(ALGORITMO_CRIPTOGRAFIA, PROVIDER);
			    cifrador.init(Cipher.DECRYPT_MODE, chaveSecreta);
			    return cifrador.doFinal(metadadosCriptografado);											    	    					    	
	    	}catch (InvalidKeyException e) {
				throw new ExcecaoLerMetadadosTabelas(Mensagens.MSG_INT_ERRO_LER_METADADOS_TABELAS,e);
			} catch (NoSuchAlgorithmException e) {
				throw new ExcecaoLerMetadadosTabelas(Mensagens.MSG_INT_ERRO_LER_METADADOS_TABELAS,e);
			}catch (NoSuchProviderException e) {
				throw new ExcecaoLerMetadadosTabelas(Mensagens.MSG_INT_ERRO_LER_METADADOS_TABELAS,e);
			}catch (NoSuchPaddingException e) {
				throw new ExcecaoLerMetadadosTabelas(Mensagens.MSG_INT_ERRO_LER_METADADOS_TABELAS,e);
			}catch (IllegalBlockSizeException e) {
				throw new ExcecaoLerMetadadosTabelas(Mensagens.MSG_INT_ERRO_LER_METADADOS_TABELAS,e);
			}catch (BadPaddingException e) {
				throw new ExcecaoLerMetadadosTabelas(Mensagens.MSG_INT_ERRO_LER_METADADOS_TABELAS,e);		
			}catch (IOException e) {
				throw new ExcecaoLerMetadadosTabelas(Mensagens.MSG_INT_ERRO_LER_METADADOS_TABELAS,e);		
			}	    	
	    }
	    	    
		/**
		 * Reads one serialized SecretKey object from the resource. Any I/O or class error is
		 * printed and null is returned.
		 */
		private static SecretKey getSecretKeyAtualizadorTabela() {
			try (ObjectInputStream entrada = new ObjectInputStream(LeitorMetadadosTabelasLocal.class.getResourceAsStream("/tabelak"))) {
				return (SecretKey) entrada.readObject();
				
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
			return null;			
		}
	}
		
	
}
