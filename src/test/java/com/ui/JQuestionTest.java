/*
 * Drives JQuestion with Gui on questions from Exemplo, whose first alternative the assertions
 * expect as the answer, and checks the bound fields, the alternative dialog, the replace prompt,
 * removing and moving alternatives and the checks before saving. In the editor's list "* " marks
 * the answer.
 */
package com.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.List;

import javax.swing.JButton;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Test;

import leca.modelo.Exemplo;
import leca.modelo.Question;

public class JQuestionTest {

	private Question question;
	private JQuestion editor;

	private void abrir(Question q) throws Exception {
		question = q;
		Language pt = Gui.portugues();
		editor = Gui.open(() -> new JQuestion(q, pt));
	}

	@After
	public void fechar() {
		Gui.fecharTudo();
	}

	@Test
	public void camposLigadosAQuestao() throws Exception {
		abrir(Exemplo.questao("Capitais", "Brasília", "São Paulo"));
		assertEquals("Capitais", Gui.edt(() -> Gui.all(editor, JTextField.class).get(0).getText()));
		Gui.digitar(editor, "Rios", "Hidrografia", "Rui", "Qual é o maior rio?");
		assertEquals("Rios Hidrografia Rui Qual é o maior rio?",
				question.getTitulo() + " " + question.getTema() + " " + question.getAutor() + " " + question.getEnunciado());
	}

	@Test
	public void adicionarRecusaTextoVazioEPerguntaAntesDeTrocarAResposta() throws Exception {
		abrir(Exemplo.questao("Capitais", "Brasília"));
		Gui.click(editor, "Adicionar");
		JAlternative vazia = Gui.alternativa("", false);
		assertEquals("alternativa sem texto!", Gui.message());
		// The empty text is refused with a message and the same dialog stays open.
		assertSame(vazia, Gui.waitFor(JAlternative.class));
		Gui.click(vazia, "Voltar");

		Gui.click(editor, "Adicionar");
		Gui.alternativa("São Paulo", true);
		// Não keeps the old answer but still adds the alternative, unmarked.
		assertEquals("Já há uma resposta. Substituí-la por esta alternativa?", Gui.answer("Não"));
		Gui.idle();
		assertEquals("* Brasília|São Paulo|", Gui.linhas(editor));

		Gui.click(editor, "Adicionar");
		Gui.alternativa("Rio de Janeiro", true);
		Gui.answer("Sim");
		Gui.idle();
		assertEquals("Brasília|São Paulo|* Rio de Janeiro|", Gui.linhas(editor));

		Gui.click(editor, "Adicionar");
		JAlternative cancelada = Gui.alternativa("Recife", true);
		// Cancelar adds nothing, so the count below stays 3.
		Gui.answer("Cancelar");
		Gui.click(cancelada, "Voltar");
		Gui.idle();
		assertEquals(3, question.Alternativas.size());
	}

	@Test
	public void editarMudaTextoEResposta() throws Exception {
		abrir(Exemplo.questao("Capitais", "Brasília", "Sao Paulo"));
		Gui.selecionar(editor, 1);
		Gui.click(editor, "Editar");
		// Editing the selected alternative marks it without a replace prompt being answered, yet
		// the mark moves from Brasília.
		JAlternative editada = Gui.alternativa("São Paulo", true);
		Gui.idle();
		assertTrue(editada.Salvou);
		assertEquals("Brasília|* São Paulo|", Gui.linhas(editor));

		Gui.selecionar(editor, 1);
		Gui.click(editor, "Editar");
		// Unmarking the answer itself leaves no answer, so getCorreta becomes -1.
		Gui.alternativa("São Paulo", false);
		Gui.idle();
		assertEquals(-1, question.getCorreta());
	}

	@Test
	public void removerPedeSelecaoEMantemAResposta() throws Exception {
		abrir(Exemplo.questao("Capitais", "Brasília", "São Paulo", "Recife"));
		Gui.click(editor, "Remover");
		assertEquals("Nenhuma alternativa selecionada!", Gui.message());
		Gui.edt(() -> question.setCorreta(2));
		Gui.selecionar(editor, 0);
		// Removing index 0 shifts the answer index from 2 to 1, as removeAlternative decrements an
		// answer above the removed one, so Recife keeps the mark.
		Gui.click(editor, "Remover");
		Gui.idle();
		assertEquals("São Paulo|* Recife|", Gui.linhas(editor));
	}

	@Test
	public void moverLevaAMarcaDaResposta() throws Exception {
		abrir(Exemplo.questao("Capitais", "Brasília", "São Paulo", "Recife"));
		List<JButton> setas = Gui.setas(editor);
		Gui.selecionar(editor, 0);
		// Trace: two downs carry Brasília and its mark from 0 to 2; the third down is ignored at
		// the last index, then up swaps it with Recife back to index 1.
		Gui.click(setas.get(1));
		Gui.click(setas.get(1));
		Gui.idle();
		assertEquals("São Paulo|Recife|* Brasília|", Gui.linhas(editor));
		Gui.click(setas.get(1));
		Gui.click(setas.get(0));
		Gui.idle();
		assertEquals("São Paulo|* Brasília|Recife|", Gui.linhas(editor));
	}

	@Test
	public void salvarVerificaAQuestaoEGuardaPermutar() throws Exception {
		abrir(new Question());
		Gui.click(editor, "Salvar Questão");
		assertEquals("Preencha título, tema, autor e enunciado!", Gui.message());
		// resposta -1 marks no alternative; one alternative trips the two-alternative check, as
		// verificarQuestao tests completeness, then count, then the answer.
		Gui.preencher(editor, "Capitais", -1, "Brasília");
		Gui.click(editor, "Salvar Questão");
		assertEquals("A questão precisa de pelo menos duas alternativas!", Gui.message());
		// preencher retypes the same header and adds a second alternative, so only the missing
		// answer remains.
		Gui.preencher(editor, "Capitais", -1, "São Paulo");
		Gui.click(editor, "Salvar Questão");
		assertEquals("Marque a alternativa correta!", Gui.message());

		Gui.selecionar(editor, 0);
		Gui.click(editor, "Editar");
		Gui.alternativa("Brasília", true);
		Gui.click(editor, "Permutar Alternativas");
		Gui.click(editor, "Salvar Questão");
		Gui.idle();
		// A valid save sets Salvou and closes the editor, and the Permutar click has reached the
		// question.
		assertTrue(editor.Salvou);
		assertFalse(editor.isVisible());
		assertTrue(question.getPermuta());
	}
}
