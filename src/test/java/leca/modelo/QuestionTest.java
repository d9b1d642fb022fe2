/*
 * Exercises the question model through the Exemplo builders. Reordering or removing alternatives
 * must carry the correct-answer index along with its alternative. Saving an incomplete question
 * must throw a specific exception for each missing part and write no file. A list must survive a
 * write and read through XML, and Question.Copia must give the copy alternatives of its own.
 */
package leca.modelo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import leca.exceptions.IncompleteDataException;
import leca.exceptions.MinimumAlternativesException;
import leca.exceptions.NoCorrectAnswerException;

public class QuestionTest {

	@Rule
	public TemporaryFolder pasta = new TemporaryFolder();

	/**
	 * Joins the alternatives with bars, then appends the correct index, so one string checks both
	 * order and answer; for example, A and B with answer 0 give A|B|0.
	 */
	private static String ordem(Question question) {
		String texto = "";
		for (Alternative alternativa : question.Alternativas.getAlternatives()) {
			texto += alternativa + "|";
		}
		return texto + question.getCorreta();
	}

	@Test
	public void respostaSegueSuaAlternativa() throws Exception {
		Question question = Exemplo.questao("Capitais", "A", "B", "C", "D");
		question.setCorreta(1);
		// Moving the first item up or the last item down is expected to change neither the order
		// nor the answer.
		question.Alternativas.moveUp(0);
		question.Alternativas.moveDown(3);
		assertEquals("A|B|C|D|1", ordem(question));
		// Swapping B above A must move the answer index from 1 to 0 along with B.
		question.Alternativas.moveUp(1);
		assertEquals("B|A|C|D|0", ordem(question));
		// Moving A down and then back up should cancel out.
		question.Alternativas.moveDown(1);
		question.Alternativas.moveUp(2);
		assertEquals("B|A|C|D|0", ordem(question));
		question.Alternativas.removeAlternative(3);
		// With D gone this gives A|B|C with the answer at 1, and removing A then shifts it to 0.
		question.Alternativas.moveDown(0);
		question.Alternativas.removeAlternative(0);
		assertEquals("B|C|0", ordem(question));
		// Removing the alternative marked correct leaves no answer, shown as -1.
		question.Alternativas.removeAlternative(0);
		assertEquals("C|-1", ordem(question));
	}

	@Test
	public void verificarQuestaoApontaOQueFalta() throws Exception {
		// The statement is blank and there is only one alternative, and the blank statement is
		// expected to be reported first.
		Question question = Exemplo.questao("Capitais", "Brasília");
		question.setEnunciado(" ");
		File file = new File(pasta.getRoot(), "q.xml");
		assertFalhaAoGravar(question, file, IncompleteDataException.class);
		question.setEnunciado("Qual é a capital?");
		assertFalhaAoGravar(question, file, MinimumAlternativesException.class);
		question.Alternativas.addAlternative("São Paulo");
		// -1 leaves no alternative marked correct.
		question.setCorreta(-1);
		assertFalhaAoGravar(question, file, NoCorrectAnswerException.class);
		// None of the failed saves may leave a file behind.
		assertFalse(file.exists());
	}

	/**
	 * Passes only if writeToXMLFile throws exactly the given class, since a subclass fails the
	 * equality; a save that succeeds fails the test.
	 */
	private static void assertFalhaAoGravar(Question question, File file, Class<? extends Exception> esperada) {
		try {
			question.writeToXMLFile(file.getPath());
		} catch (Exception e) {
			assertEquals(esperada, e.getClass());
			return;
		}
		throw new AssertionError("gravou sem " + esperada.getSimpleName());
	}

	@Test
	public void arquivoDeListaGuardaTudo() throws Exception {
		QuestionList list = Exemplo.lista("Capitais", "Rios");
		list.Idioma = "Portugues";
		list.setObs("Ação");
		list.setPermuta(true);
		list.getArrayListQuestion().get(1).setPermuta(true);
		// Marks São Paulo correct, so the reload must keep a non-zero index.
		list.getArrayListQuestion().get(1).setCorreta(1);
		File file = new File(pasta.getRoot(), "lista.xml");
		list.writeToXMLFile(file.getPath());

		QuestionList lida = QuestionList.readFromXMLFile(file.getPath());
		Question rios = lida.getArrayListQuestion().get(1);
		assertEquals("Prova Geografia Ana Ação Portugues true 2",
				lida.getTitulo() + " " + lida.getTema() + " " + lida.getAutor() + " " + lida.getObs() + " " + lida.Idioma + " "
						+ lida.getPermuta() + " " + lida.size());
		assertEquals("Rios Geografia Ana Qual é a capital? true Brasília|São Paulo|1", rios.getTitulo() + " " + rios.getTema()
				+ " " + rios.getAutor() + " " + rios.getEnunciado() + " " + rios.getPermuta() + " " + ordem(rios));
		// Reading a file that does not exist is expected to return null rather than throw.
		assertNull(QuestionList.readFromXMLFile(new File(pasta.getRoot(), "nenhum.xml").getPath()));
	}

	@Test
	public void copiaNaoPartilhaAlternativas() throws Exception {
		Question origem = Exemplo.questao("Capitais", "Brasília", "São Paulo");
		origem.setPermuta(true);
		Question copia = new Question();
		Question.Copia(origem, copia);
		// Renaming and removing in the copy must leave the texts and count of origem untouched.
		copia.Alternativas.getAlternativa(0).Text = "Recife";
		copia.Alternativas.removeAlternative(1);
		assertEquals("Brasília|São Paulo|0", ordem(origem));
		assertEquals("Capitais Qual é a capital? true Recife|0",
				copia.getTitulo() + " " + copia.getEnunciado() + " " + copia.getPermuta() + " " + ordem(copia));
	}
}
