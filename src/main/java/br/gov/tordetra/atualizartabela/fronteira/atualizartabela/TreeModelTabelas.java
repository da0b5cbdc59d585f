/*
 * Presents packages and their tables as a two-level checkbox tree for Swing. The root node is
 * labelled "Tabelas", its children are package nodes, and each package's children are CheckBoxNode
 * leaves that wrap one Tabela. The constructor builds the whole structure once. After that, the
 * tree view flips leaves through valueForPathChanged, and the query methods walk the same package
 * list to count or collect tables. Listeners passed in are not kept, so the model fires no change
 * events.
 */
package br.gov.tordetra.atualizartabela.fronteira.atualizartabela;

import br.gov.tordetra.atualizartabela.xmlbind.sistema.Pacote;
import br.gov.tordetra.atualizartabela.xmlbind.sistema.Tabela;
import br.gov.tordetra.comum.swing.arvore.checkbox.CheckBoxNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public class TreeModelTabelas implements TreeModel {

	/**
	 * Holds the package nodes in input order; the root shares this very list, so the tree view and
	 * the query methods see the same nodes.
	 */
	private List<NoPacote<CheckBoxNode<Tabela>>> nosPacotes = new ArrayList<NoPacote<CheckBoxNode<Tabela>>>();

	private NoPacote<CheckBoxNode<Tabela>> pacoteRaiz = new NoPacote<CheckBoxNode<Tabela>>();

	public TreeModelTabelas(List<Pacote> pacotes) {

		this.pacoteRaiz.setDescricao("Tabelas");
		// The raw cast lets the package list act as the root's child list; both references point
		// to one list object, not a copy.
		this.pacoteRaiz.setNosFilhos((List<CheckBoxNode<Tabela>>) (List) this.nosPacotes);

		for (Pacote p : pacotes) {
			NoPacote<CheckBoxNode<Tabela>> no = new NoPacote<CheckBoxNode<Tabela>>();
			no.setDescricao(p.getDescricao());

			// A package whose table list is null is left out of the tree entirely, while an empty
			// list still yields a package node with no children.
			if (p.getTabelas() != null) {

				for (Tabela t : p.getTabelas()) {
					// Each leaf starts checked or unchecked according to the table's own
					// isSelecionada flag.
					CheckBoxNode<Tabela> ckNo = new CheckBoxNode<Tabela>(t, t.isSelecionada());
					no.getNosFilhos().add(ckNo);
				}

				this.nosPacotes.add(no);
			}
		}

	}

	public Map<String, Integer> getQtdeTabelasDisponiveisPorPacoteMap() {
		Map<String, Integer> retorno = new HashMap<String, Integer>();

		for (NoPacote<CheckBoxNode<Tabela>> noPacote : this.nosPacotes) {
			// The key is the last four characters of the package description, so "Grupo ABCD" maps
			// to "ABCD". A description shorter than four characters makes substring throw, and of
			// two packages ending in the same four characters only the later count is kept.
			retorno.put(noPacote.getDescricao().substring(noPacote.getDescricao().length() - 4, noPacote.getDescricao().length()), noPacote.getNosFilhos().size());
			
		}

		return retorno;
	}
	
	public Map<String, Integer> getQtdeTabelasSelecionadasPorPacoteMap() {
		Map<String, Integer> retorno = new HashMap<String, Integer>();

		for (NoPacote<CheckBoxNode<Tabela>> noPacote : this.nosPacotes) {

			List<CheckBoxNode<Tabela>> listaChkBox = noPacote.getNosFilhos();
			int qtdeTabelasPorPacote = 0;
			for (CheckBoxNode<Tabela> chk : listaChkBox) {
				if (chk.isSelecionado()) {
					qtdeTabelasPorPacote++;
				}
			}
			// Uses the same four-character key as the available-tables map, so the two maps can be
			// matched key by key; here the value counts only checked leaves.
			retorno.put(noPacote.getDescricao()
					.substring(noPacote.getDescricao().length() - 4, noPacote.getDescricao().length()),
					qtdeTabelasPorPacote);

		}

		return retorno;
	}


	@Override
	public void addTreeModelListener(TreeModelListener l) {
	}

	@Override
	public Object getChild(Object parent, int index) {
		// Casts without checking, so the parent must be the root or a package node.
		NoPacote no = (NoPacote) parent;
		return no.getNosFilhos().get(index);

	}

	@Override
	public int getChildCount(Object parent) {
		// Leaves and any other object report zero children.
		if (parent instanceof NoPacote) {
			return ((NoPacote) parent).getNosFilhos().size();
		}

		return 0;
	}

	@Override
	public int getIndexOfChild(Object parent, Object child) {
		NoPacote no = (NoPacote) parent;
		return no.getNosFilhos().indexOf(child);
	}

	@Override
	public Object getRoot() {
		return this.pacoteRaiz;
	}

	@Override
	public boolean isLeaf(Object node) {
		// Only checkbox leaves count as leaves, so a package with no tables is still drawn as an
		// inner node.
		if (node instanceof CheckBoxNode) {
			return true;
		}

		return false;
	}

	@Override
	public void removeTreeModelListener(TreeModelListener l) {
	}

	@Override
	public void valueForPathChanged(TreePath path, Object newValue) {
		// The new value is ignored: a change on a leaf just inverts its current selection, and a
		// path ending at a package node changes nothing.
		Object folha = path.getLastPathComponent();
		if (folha instanceof CheckBoxNode) {
			CheckBoxNode no = (CheckBoxNode) folha;
			no.setSelected(!no.isSelecionado());
		}
	}

	/**
	 * Marca ou desmarca todas as tabelas de todos os pacotes
	 * 
	 * @param selecionar
	 *            true para marcar, false para desmarcar
	 */
	public void selecionarTodasTabelas(boolean selecionar) {

		for (NoPacote<CheckBoxNode<Tabela>> noPacote : this.nosPacotes) {
			List<CheckBoxNode<Tabela>> listaChkBox = noPacote.getNosFilhos();
			for (CheckBoxNode<Tabela> chk : listaChkBox) {
				chk.setSelected(selecionar);
			}

		}

	}

	public List<Tabela> getTabelasSelecionadas() {
		List<Tabela> tabelasSelecionadas = new ArrayList<Tabela>();
		// Collects checked tables in package order and, within each package, in the order the
		// tables were read.
		for (NoPacote<CheckBoxNode<Tabela>> noPacote : this.nosPacotes) {

			List<CheckBoxNode<Tabela>> listaChkBox = noPacote.getNosFilhos();
			for (CheckBoxNode<Tabela> chk : listaChkBox) {
				if (chk.isSelecionado()) {
					tabelasSelecionadas.add(chk.getObj());
				}
			}
		}
		return tabelasSelecionadas;

	}

	/**
	 * Returns every table in the tree, checked or not, in the same order as
	 * getTabelasSelecionadas.
	 */
	public List<Tabela> getTabelasDisponiveis() {
		List<Tabela> tabelasDisponiveis = new ArrayList<Tabela>();
		for (NoPacote<CheckBoxNode<Tabela>> noPacote : this.nosPacotes) {

			List<CheckBoxNode<Tabela>> listaChkBox = noPacote.getNosFilhos();
			for (CheckBoxNode<Tabela> chk : listaChkBox) {
				tabelasDisponiveis.add(chk.getObj());
			}
		}
		return tabelasDisponiveis;

	}

}
