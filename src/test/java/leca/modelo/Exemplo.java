package leca.modelo;

import leca.exceptions.IncompleteDataException;

/**
 * Valid questions and lists made through the model, for the tests.
 */
public class Exemplo {

	/** A complete question with the alternatives given, the first one the answer. */
	public static Question questao(String titulo, String... alternativas) throws IncompleteDataException {
		Question question = new Question();
		question.setTitulo(titulo);
		question.setTema("Geografia");
		question.setAutor("Ana");
		question.setEnunciado("Qual é a capital?");
		for (String alternativa : alternativas) {
			question.Alternativas.addAlternative(alternativa);
		}
		question.setCorreta(0);
		return question;
	}

	public static QuestionList lista(String... titulos) throws IncompleteDataException {
		QuestionList list = new QuestionList();
		list.setTitulo("Prova");
		list.setTema("Geografia");
		list.setAutor("Ana");
		for (String titulo : titulos) {
			list.addLista(questao(titulo, "Brasília", "São Paulo"));
		}
		return list;
	}
}
