/*
 * Drives the main window through Gui as a user would: its Portuguese texts, the language switch
 * reaching the window and a dialog, the question and list editors it starts, and program exit,
 * also when Portugues.xml cannot be found. Each test opens a fresh JMain and disposes it
 * afterwards.
 */
package com.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.security.Permission;
import java.util.concurrent.atomic.AtomicInteger;

import java.util.stream.Collectors;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import leca.modelo.Exemplo;
import leca.modelo.Question;

public class JMainTest {

	@Rule
	public TemporaryFolder pasta = new TemporaryFolder();
	private JMain main;

	@Before
	public void abrir() {
		// Built and shown on the event thread; invokeAndWait hands the frame back only after
		// setVisible ran.
		main = Gui.edt(() -> {
			JMain frame = new JMain();
			frame.setVisible(true);
			return frame;
		});
	}

	@After
	public void fechar() {
		Gui.edt(() -> main.dispose());
	}

	@Test
	public void abreComOsTextosDePortugues() {
		assertEquals("Sistema de Autoria", main.getTitle());
		// Gui.all lists components in the order they were added; the language choices are not
		// JButtons, so they are absent here.
		assertEquals("[Criar Questão, Criar Lista, Editar Lista, Sair]", Gui.edt(() -> Gui.all(main, JButton.class).stream()
				.map(JButton::getText).collect(Collectors.toList())).toString());
	}

	@Test
	public void idiomaRecarregaAJanelaEOsDialogos() {
		Gui.click(main, "English");
		// Clicks are only queued, so idle waits for the switch to run before the title is read.
		Gui.idle();
		assertEquals("Authoring System", main.getTitle());
		Gui.click(main, "Create List");
		JQuestionList dialog = Gui.waitFor(JQuestionList.class);
		assertEquals("Question List", dialog.getTitle());
		Gui.click(dialog, "Back");
		Gui.click(main, "Português - Brasil");
		Gui.idle();
		assertEquals("Sistema de Autoria", main.getTitle());
	}

	@Test
	public void criarQuestaoGravaOArquivoEscolhido() {
		Gui.click(main, "Criar Questão");
		JQuestion editor = Gui.waitFor(JQuestion.class);
		Gui.preencher(editor, "Capitais", 1, "São Paulo", "Brasília");
		Gui.click(editor, "Salvar Questão");
		File file = new File(pasta.getRoot(), "capitais.xml");
		// Saving opens a file chooser; choose approves the file and waits until the queued events
		// have run.
		Gui.choose(file);

		Question lida = Question.readFromXMLFile(file.getPath());
		assertEquals("Capitais", lida.getTitulo());
		assertEquals("Brasília", lida.Alternativas.getAlternativa(lida.getCorreta()).toString());
	}

	@Test
	public void voltarDoEditorNaoGravaNada() {
		Gui.click(main, "Criar Questão");
		Gui.click(Gui.waitFor(JQuestion.class), "Voltar");
		Gui.idle();
		// Voltar must close the editor without any file chooser appearing.
		assertNull(Gui.showing(JFileChooser.class));
	}

	@Test
	public void criarEEditarListaAbremOEditorDeListas() throws Exception {
		Gui.click(main, "Criar Lista");
		JQuestionList nova = Gui.waitFor(JQuestionList.class);
		// An empty string means no lines, as linhas adds "|" after each one.
		assertEquals("", Gui.linhas(nova));
		Gui.click(nova, "Voltar");

		File file = new File(pasta.getRoot(), "prova.xml");
		Exemplo.lista("Capitais", "Rios").writeToXMLFile(file.getPath());
		Gui.click(main, "Editar Lista");
		Gui.choose(file);
		JQuestionList aberta = Gui.waitFor(JQuestionList.class);
		assertEquals("Capitais|Rios|", Gui.linhas(aberta));
		Gui.click(aberta, "Voltar");
	}

	@Test
	public void editarListaRecusaArquivoQueNaoEhLista() throws Exception {
		File file = new File(pasta.getRoot(), "questao.xml");
		Exemplo.questao("Capitais", "Brasília", "São Paulo").writeToXMLFile(file.getPath());
		Gui.click(main, "Editar Lista");
		Gui.choose(file);
		// The file holds a question, not a list, so opening it is expected to show the invalid-XML
		// message.
		assertEquals("Arquivo XML inválido!", Gui.message());
	}

	/** Runs the steps and returns the status System.exit was called with, or -1 when it was not. */
	private int saida(Runnable passos) {
		// Starts at -1 so a run without System.exit is told apart from any exit status.
		AtomicInteger status = new AtomicInteger(-1);
		// checkPermission allows everything, while checkExit records the status and throws so the
		// JVM keeps running.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int code) {
				status.set(code);
				throw new SecurityException("exit " + code);
			}
		});
		try {
			passos.run();
			// The click is only queued, so idle lets it reach System.exit before the manager is
			// removed.
			Gui.idle();
		} finally {
			System.setSecurityManager(null);
		}
		return status.get();
	}

	@Test
	public void sairEncerraOPrograma() {
		assertEquals(0, saida(() -> Gui.click(main, "Sair")));
		assertFalse(main.isDisplayable());
	}

	@Test
	public void semPortuguesXmlAvisaEEncerra() {
		String dir = System.getProperty("user.dir");
		assertEquals(1, saida(() -> {
			// user.dir points at the empty temporary folder, where Portugues.xml is expected not
			// to be found; it is restored in finally.
			System.setProperty("user.dir", pasta.getRoot().getPath());
			SwingUtilities.invokeLater(JMain::new);
			try {
				assertEquals("Problema com o arquivo 1: Portugues.xml", Gui.message());
			} finally {
				System.setProperty("user.dir", dir);
			}
		}));
	}
}
