package leca.modelo;

import java.util.ArrayList;
import java.util.Collections;

import leca.exceptions.IncompleteDataException;
import leca.exceptions.MinimumQuestionsException;

/**
 * A list of questions with its texts, the language it was made in and whether the questions may
 * be permuted. The bean properties titulo, tema, autor and obs are bound by JQuestionList.
 */
public class QuestionList extends Cabecalho {

	public String Idioma;
	private String obs;
	private ArrayList<Question> questoes = new ArrayList<Question>();

	public String getObs() {
		return obs;
	}

	public void setObs(String obs) {
		this.obs = obs;
	}

	public void addLista(Question question) {
		questoes.add(question);
	}

	public ArrayList<Question> getArrayListQuestion() {
		return questoes;
	}

	public int size() {
		return questoes.size();
	}

	public void removerQuestao(int index) {
		questoes.remove(index);
	}

	public void moveUp(int index) {
		if (index > 0) {
			Collections.swap(questoes, index, index - 1);
		}
	}

	public void moveDown(int index) {
		if (index + 1 < questoes.size()) {
			Collections.swap(questoes, index, index + 1);
		}
	}

	/**
	 * obs is a free note and may stay empty.
	 */
	public void verificarListaQuestao() throws IncompleteDataException, MinimumQuestionsException {
		if (incompleto()) {
			throw new IncompleteDataException();
		}
		if (questoes.isEmpty()) {
			throw new MinimumQuestionsException();
		}
	}

	/**
	 * Writes the list with its questions in full; returns whether the file was written.
	 */
	public boolean writeToXMLFile(String path) {
		return ArquivoXML.gravar(this, path);
	}

	/**
	 * The list in the file, or null when the file is not a readable list.
	 */
	public static QuestionList readFromXMLFile(String path) {
		return ArquivoXML.ler(path, QuestionList.class);
	}
}
