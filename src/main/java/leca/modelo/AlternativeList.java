package leca.modelo;

import java.util.ArrayList;
import java.util.Collections;

import leca.exceptions.IncompleteDataException;

/**
 * The alternatives of a question, in order, with the index of the correct one (-1 for none). The
 * index follows its alternative when alternatives are moved or removed.
 */
public class AlternativeList {

	private ArrayList<Alternative> alternativas = new ArrayList<Alternative>();
	int correta = -1;

	public void addAlternative(String text) throws IncompleteDataException {
		if (Cabecalho.vazio(text)) {
			throw new IncompleteDataException();
		}
		alternativas.add(new Alternative(text));
	}

	public Alternative getAlternativa(int index) {
		return alternativas.get(index);
	}

	public ArrayList<Alternative> getAlternatives() {
		return alternativas;
	}

	public void removeAlternative(int index) {
		alternativas.remove(index);
		if (correta == index) {
			correta = -1;
		} else if (correta > index) {
			correta--;
		}
	}

	public void moveUp(int index) {
		if (index > 0) {
			swap(index, index - 1);
		}
	}

	public void moveDown(int index) {
		if (index + 1 < alternativas.size()) {
			swap(index, index + 1);
		}
	}

	private void swap(int a, int b) {
		Collections.swap(alternativas, a, b);
		if (correta == a) {
			correta = b;
		} else if (correta == b) {
			correta = a;
		}
	}

	public int size() {
		return alternativas.size();
	}
}
