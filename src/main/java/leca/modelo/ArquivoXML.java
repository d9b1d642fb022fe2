package leca.modelo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.XStreamException;

/**
 * Writes and reads the question and list files as UTF-8 XML.
 */
class ArquivoXML {

	private static final XStream xstream = new XStream();

	static {
		xstream.allowTypesByWildcard(new String[] { "leca.modelo.*" });
		xstream.alias("question", Question.class);
		xstream.alias("questionList", QuestionList.class);
		xstream.alias("alternative", Alternative.class);
	}

	static boolean gravar(Object objeto, String path) {
		try (Writer writer = new OutputStreamWriter(new FileOutputStream(path), StandardCharsets.UTF_8)) {
			writer.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
			xstream.toXML(objeto, writer);
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * The object in the file when it is of the given type, else null.
	 */
	static <T> T ler(String path, Class<T> tipo) {
		try {
			Object objeto = xstream.fromXML(new File(path));
			return tipo.isInstance(objeto) ? tipo.cast(objeto) : null;
		} catch (XStreamException e) {
			return null;
		}
	}
}
