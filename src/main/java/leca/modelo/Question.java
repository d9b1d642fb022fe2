package leca.modelo;

import leca.exceptions.IncompleteDataException;
import leca.exceptions.MinimumAlternativesException;
import leca.exceptions.NoCorrectAnswerException;

/**
 * A multiple-choice question: its texts, its alternatives with the correct one, and whether the
 * alternatives may be permuted. The bean properties titulo, tema, autor and enunciado are bound
 * by JQuestion.
 */
public class Question extends Cabecalho {

	private String enunciado;
	public AlternativeList Alternativas = new AlternativeList();

	public String getEnunciado() {
		return enunciado;
	}

	public void setEnunciado(String enunciado) {
		this.enunciado = enunciado;
	}

	/**
	 * Index of the correct alternative in Alternativas, -1 for none.
	 */
	public int getCorreta() {
		return Alternativas.correta;
	}

	public void setCorreta(int correta) {
		Alternativas.correta = correta;
	}

	public void verificarQuestao() throws IncompleteDataException, MinimumAlternativesException, NoCorrectAnswerException {
		if (incompleto() || vazio(enunciado)) {
			throw new IncompleteDataException();
		}
		if (Alternativas.size() < 2) {
			throw new MinimumAlternativesException();
		}
		if (getCorreta() == -1) {
			throw new NoCorrectAnswerException();
		}
	}

	/**
	 * Checks the question, then writes it; returns whether the file was written.
	 */
	public boolean writeToXMLFile(String path) throws IncompleteDataException, MinimumAlternativesException, NoCorrectAnswerException {
		verificarQuestao();
		return ArquivoXML.gravar(this, path);
	}

	/**
	 * The question in the file, or null when the file is not a readable question.
	 */
	public static Question readFromXMLFile(String path) {
		return ArquivoXML.ler(path, Question.class);
	}

	/**
	 * Copies origem's texts, alternatives (as new objects), answer and permuta into destino.
	 */
	public static void Copia(Question origem, Question destino) {
		destino.setTitulo(origem.getTitulo());
		destino.setTema(origem.getTema());
		destino.setAutor(origem.getAutor());
		destino.enunciado = origem.enunciado;
		destino.setPermuta(origem.getPermuta());
		destino.Alternativas = new AlternativeList();
		for (Alternative alternativa : origem.Alternativas.getAlternatives()) {
			destino.Alternativas.getAlternatives().add(new Alternative(alternativa.Text));
		}
		destino.setCorreta(origem.getCorreta());
	}

	/**
	 * The question's line in a list.
	 */
	@Override
	public String toString() {
		return getTitulo();
	}
}
