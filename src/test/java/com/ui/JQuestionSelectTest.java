/*
 * Opens JQuestionSelect and checks that its tree shows folders of the Questões folder in the
 * working directory, that typing a name and pressing Teste creates that subfolder and lists it,
 * and that Voltar hides the dialog.
 */
package com.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Collections;

import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.After;
import org.junit.Test;

public class JQuestionSelectTest {

	@After
	public void fechar() {
		Gui.fecharTudo();
	}

	@Test
	public void mostraAPastaDeQuestoesECriaSubpasta() throws Exception {
		Language pt = Gui.portugues();
		JQuestionSelect dialog = Gui.open(() -> new JQuestionSelect(pt));
		String raiz = Gui.edt(() -> ((DefaultMutableTreeNode) Gui.all(dialog, JTree.class).get(0).getModel().getRoot())
				.getChildAt(0).toString());
		assertTrue(raiz, new File("Questões", raiz).exists());

		// nanoTime gives a name no earlier run left behind; finally deletes the folder even when
		// an assertion fails.
		File nova = new File("Questões", "teste-" + System.nanoTime());
		try {
			Gui.edt(() -> Gui.all(dialog, JTextField.class).get(0).setText(nova.getName()));
			Gui.click(dialog, "Teste");
			Gui.idle();
			assertTrue(nova.isDirectory());
			assertTrue(Gui.edt(() -> Collections.list(((DefaultMutableTreeNode) Gui.all(dialog, JTree.class).get(0).getModel()
					.getRoot()).children()).toString().contains(nova.getName())));
		} finally {
			nova.delete();
		}
		Gui.click(dialog, "Voltar");
		Gui.idle();
		assertFalse(dialog.isVisible());
	}
}
