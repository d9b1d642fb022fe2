/*
 * Drives JQuestionList with Gui on lists from Exemplo: field binding, adding, importing, editing,
 * removing and moving questions, and Salvar Como with its checks. The test keeps the list given to
 * the editor so each action is checked in the model as well as in the window's list; fechar
 * disposes every window, so a dialog left open by a failure does not reach the next test.
 */
package com.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import leca.modelo.Exemplo;
import leca.modelo.QuestionList;

public class JQuestionListTest {

	@Rule
	public TemporaryFolder pasta = new TemporaryFolder();
	private QuestionList list;
	private JQuestionList editor;

	private void abrir(QuestionList ql) throws Exception {
		list = ql;
		Language pt = Gui.portugues();
		// The language is read on the test thread; the dialog is built on the event thread and
		// open returns once it shows.
		editor = Gui.open(() -> new JQuestionList(ql, pt));
	}

	@After
	public void fechar() {
		Gui.fecharTudo();
	}

	@Test
	public void camposLigadosALista() throws Exception {
		abrir(Exemplo.lista());
		assertEquals("Prova", Gui.edt(() -> Gui.all(editor, JTextField.class).get(0).getText()));
		Gui.digitar(editor, "Simulado", "História", "Rui", "Sem consulta");
		// The typed texts reach the list at once, with no save step.
		assertEquals("Simulado História Rui Sem consulta",
				list.getTitulo() + " " + list.getTema() + " " + list.getAutor() + " " + list.getObs());
	}

	@Test
	public void adicionarGuardaSoAQuestaoSalva() throws Exception {
		abrir(Exemplo.lista("Capitais"));
		Gui.click(editor, "Adicionar");
		Gui.click(Gui.waitFor(JQuestion.class), "Voltar");
		Gui.idle();
		// Voltar from the new question's editor adds nothing: the list still holds only Capitais.
		assertEquals(1, list.size());

		Gui.click(editor, "Adicionar");
		JQuestion nova = Gui.waitFor(JQuestion.class);
		Gui.preencher(nova, "Rios", 0, "Amazonas", "Tietê");
		Gui.click(nova, "Salvar Questão");
		Gui.idle();
		assertEquals("Capitais|Rios|", Gui.linhas(editor));
		assertEquals("Rios", list.getArrayListQuestion().get(1).getTitulo());
	}

	@Test
	public void importarLeQuestaoOuAvisaErro() throws Exception {
		abrir(Exemplo.lista());
		File questao = new File(pasta.getRoot(), "rios.xml");
		Exemplo.questao("Rios", "Amazonas", "Tietê").writeToXMLFile(questao.getPath());
		Gui.click(editor, "Importar Questão");
		Gui.choose(questao);
		assertEquals("Rios|", Gui.linhas(editor));

		Gui.click(editor, "Importar Questão");
		// An empty file is not readable XML; after the message the list still holds only Rios.
		Gui.choose(pasta.newFile("vazio.xml"));
		assertEquals("Arquivo XML inválido!", Gui.message());
		assertEquals(1, list.size());
	}

	@Test
	public void editarMudaAQuestaoSoAoSalvar() throws Exception {
		abrir(Exemplo.lista("Capitais", "Rios"));
		Gui.click(editor, "Editar");
		assertEquals("Nenhuma questão selecionada!", Gui.message());

		Gui.selecionar(editor, 1);
		Gui.click(editor, "Editar");
		JQuestion copia = Gui.waitFor(JQuestion.class);
		Gui.edt(() -> Gui.all(copia, JTextField.class).get(0).setText("Lagos"));
		Gui.click(copia, "Voltar");
		Gui.idle();
		assertEquals("Capitais|Rios|", Gui.linhas(editor));
		// Voltar discards the edit: the listed question keeps the title Rios.
		assertEquals("Rios", list.getArrayListQuestion().get(1).getTitulo());

		Gui.selecionar(editor, 1);
		Gui.click(editor, "Editar");
		JQuestion outra = Gui.waitFor(JQuestion.class);
		Gui.edt(() -> Gui.all(outra, JTextField.class).get(0).setText("Lagos"));
		Gui.click(outra, "Salvar Questão");
		Gui.idle();
		assertEquals("Capitais|Lagos|", Gui.linhas(editor));
		assertEquals("Lagos", list.getArrayListQuestion().get(1).getTitulo());
	}

	@Test
	public void removerEMoverPedemSelecao() throws Exception {
		abrir(Exemplo.lista("A", "B", "C", "D"));
		List<JButton> setas = Gui.setas(editor);
		// Remover and both arrows each refuse to act with nothing selected.
		for (AbstractButton botao : new AbstractButton[] { Gui.button(editor, "Remover"), setas.get(0), setas.get(1) }) {
			Gui.click(botao);
			assertEquals("Nenhuma questão selecionada!", Gui.message());
		}
		// Trace: removing A gives B C D; up on index 0 does nothing and keeps the selection; up on
		// D at 2 gives B D C with D selected at 1; down moves D back to 2, and the second down is
		// ignored at the last index, matching the bound in QuestionList.moveDown.
		Gui.selecionar(editor, 0);
		Gui.click(editor, "Remover");
		Gui.idle();
		assertEquals("B|C|D|", Gui.linhas(editor));
		Gui.selecionar(editor, 0);
		Gui.click(setas.get(0));
		Gui.idle();
		assertEquals("B|C|D| 0", Gui.linhas(editor) + " " + Gui.selecionada(editor));
		Gui.selecionar(editor, 2);
		Gui.click(setas.get(0));
		Gui.idle();
		assertEquals("B|D|C| 1", Gui.linhas(editor) + " " + Gui.selecionada(editor));
		Gui.click(setas.get(1));
		Gui.click(setas.get(1));
		Gui.idle();
		assertEquals("B|C|D| 2", Gui.linhas(editor) + " " + Gui.selecionada(editor));
		assertEquals("D", list.getArrayListQuestion().get(2).getTitulo());
	}

	@Test
	public void salvarComoVerificaEGravaALista() throws Exception {
		// With null the list field stays null, so this test checks the written file rather than
		// the model.
		abrir(null);
		Gui.click(editor, "Salvar Como");
		assertEquals("Preencha título, tema e autor da lista!", Gui.message());
		Gui.digitar(editor, "Prova", "Geografia", "Ana", "");
		Gui.click(editor, "Salvar Como");
		assertEquals("A lista não tem questões!", Gui.message());

		File questao = new File(pasta.getRoot(), "capitais.xml");
		Exemplo.questao("Capitais", "Brasília", "São Paulo").writeToXMLFile(questao.getPath());
		Gui.click(editor, "Importar Questão");
		Gui.choose(questao);
		Gui.click(editor, "Permutar Questões");
		Gui.click(editor, "Salvar Como");
		// The name has no extension; reading the file back as prova.xml shows the editor adds it.
		Gui.choose(new File(pasta.getRoot(), "prova"));
		assertEquals("Lista salva com sucesso!", Gui.message());
		QuestionList lida = QuestionList.readFromXMLFile(new File(pasta.getRoot(), "prova.xml").getPath());
		assertEquals("Prova Portugues Capitais", lida.getTitulo() + " " + lida.Idioma + " " + lida.getArrayListQuestion().get(0));
		assertTrue(lida.getPermuta());

		Gui.click(editor, "Salvar Como");
		// FileOutputStream cannot create a file in a folder that does not exist, so the write
		// fails and the error message is expected.
		Gui.choose(new File(pasta.getRoot(), "nao/existe.xml"));
		assertEquals("Erro ao salvar a lista!", Gui.message());
	}
}
