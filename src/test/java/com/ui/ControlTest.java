/*
 * Checks that Control adds a question to its list and that removing an alternative through it
 * changes that same question.
 */
package com.ui;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import leca.modelo.Exemplo;
import leca.modelo.Question;

public class ControlTest {

	@Test
	public void montaListaERemoveAlternativa() throws Exception {
		Control control = new Control();
		Question question = Exemplo.questao("Capitais", "Brasília", "São Paulo");
		control.initList();
		control.addQuestion(question);
		assertEquals(question, control.list.getArrayListQuestion().get(0));

		control.setQuestion(question);
		control.removeAlternativa(0);
		// The expected -1 follows from removeAlternative, which clears the answer when the removed
		// index is the answer's.
		assertEquals("São Paulo -1", question.Alternativas.getAlternativa(0) + " " + question.getCorreta());
	}
}
