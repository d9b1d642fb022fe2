package leca.modelo;

/**
 * One alternative of a question.
 */
public class Alternative {

	public String Text;

	public Alternative(String text) {
		Text = text;
	}

	@Override
	public String toString() {
		return Text;
	}
}
