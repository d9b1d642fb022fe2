package com.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;

/**
 * Drives the program's windows from the test thread as a user would: clicks go through the event
 * queue, so a click that opens a modal dialog does not block the test.
 */
class Gui {

	static Language portugues() throws Exception {
		return Language.getFromXMLFile("Portugues.xml");
	}

	static <T> T edt(Supplier<T> supplier) {
		AtomicReference<T> result = new AtomicReference<T>();
		try {
			SwingUtilities.invokeAndWait(() -> result.set(supplier.get()));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return result.get();
	}

	static void edt(Runnable runnable) {
		edt(() -> {
			runnable.run();
			return null;
		});
	}

	/** Returns once the events queued before it, and what they started, have run. */
	static void idle() {
		edt(() -> {
		});
	}

	/** Shows a modal dialog made on the event thread and returns it once it is on screen. */
	static <T extends Window> T open(Supplier<T> dialog) {
		T window = edt(dialog);
		SwingUtilities.invokeLater(() -> window.setVisible(true));
		return waitFor((Class<T>) window.getClass());
	}

	static void fecharTudo() {
		edt(() -> {
			for (Window window : Window.getWindows()) {
				window.dispose();
			}
		});
	}

	static AbstractButton button(Container container, String text) {
		return edt(() -> all(container, AbstractButton.class).stream().filter(b -> text.equals(b.getText())).findFirst()
				.orElseThrow(() -> new AssertionError("no button " + text)));
	}

	static void click(Container container, String text) {
		click(button(container, text));
	}

	static void click(AbstractButton button) {
		SwingUtilities.invokeLater(button::doClick);
	}

	/** The arrow buttons of an editor: up, then down. */
	static List<JButton> setas(Container container) {
		return edt(() -> all(container, JButton.class).stream().filter(b -> b.getIcon() != null).toList());
	}

	/** The lines of the editor's list, each followed by "|". */
	static String linhas(Container editor) {
		return edt(() -> {
			ListModel<?> model = all(editor, JList.class).get(0).getModel();
			StringBuilder texto = new StringBuilder();
			for (int i = 0; i < model.getSize(); i++) {
				texto.append(model.getElementAt(i)).append("|");
			}
			return texto.toString();
		});
	}

	static void selecionar(Container editor, int index) {
		edt(() -> all(editor, JList.class).get(0).setSelectedIndex(index));
	}

	static int selecionada(Container editor) {
		return edt(() -> all(editor, JList.class).get(0).getSelectedIndex());
	}

	/** The components of a type inside a container, in the order they were added. */
	static <T> List<T> all(Container container, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component component : container.getComponents()) {
			if (type.isInstance(component)) {
				found.add(type.cast(component));
			}
			if (component instanceof Container) {
				found.addAll(all((Container) component, type));
			}
		}
		return found;
	}

	/** A showing window of the type, or one holding a component of the type; null when none. */
	static <T> T showing(Class<T> type) {
		return edt(() -> {
			for (Window window : Window.getWindows()) {
				if (window.isShowing()) {
					if (type.isInstance(window)) {
						return type.cast(window);
					}
					List<T> inside = all(window, type);
					if (!inside.isEmpty()) {
						return inside.get(0);
					}
				}
			}
			return null;
		});
	}

	static <T> T waitFor(Class<T> type) {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			T found = showing(type);
			if (found != null) {
				return found;
			}
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		throw new AssertionError("nothing showing of " + type.getSimpleName());
	}

	/** Closes the message on screen with the given answer and returns its text. */
	static String answer(Object value) {
		JOptionPane pane = waitFor(JOptionPane.class);
		edt(() -> pane.setValue(value));
		return String.valueOf(pane.getMessage());
	}

	static String message() {
		return answer(JOptionPane.OK_OPTION);
	}

	/** Types an editor's title, theme and author fields and its text area (enunciation or obs). */
	static void digitar(Container editor, String titulo, String tema, String autor, String texto) {
		edt(() -> {
			List<JTextField> fields = all(editor, JTextField.class);
			fields.get(0).setText(titulo);
			fields.get(1).setText(tema);
			fields.get(2).setText(autor);
			all(editor, JTextArea.class).get(0).setText(texto);
		});
	}

	/** Types the text of the JAlternative on screen, marks it or not as the answer, and saves. */
	static JAlternative alternativa(String texto, boolean resposta) {
		JAlternative dialog = waitFor(JAlternative.class);
		edt(() -> {
			all(dialog, JTextArea.class).get(0).setText(texto);
			all(dialog, JCheckBox.class).get(0).setSelected(resposta);
		});
		click(dialog, "Salvar Alternativa");
		return dialog;
	}

	/**
	 * Types the editor's title and fixed theme, author and enunciation, then adds the alternatives
	 * through JAlternative, the one at index resposta marked as the answer.
	 */
	static void preencher(JQuestion editor, String titulo, int resposta, String... alternativas) {
		digitar(editor, titulo, "Geografia", "Ana", "Qual é a capital?");
		for (int i = 0; i < alternativas.length; i++) {
			click(editor, "Adicionar");
			alternativa(alternativas[i], i == resposta);
			idle();
		}
	}

	static void choose(File file) {
		JFileChooser chooser = waitFor(JFileChooser.class);
		edt(() -> {
			chooser.setSelectedFile(file);
			chooser.approveSelection();
		});
		idle();
	}
}
