/*
 * Loads each language XML through Language.getFromXMLFile and requires every public field to be
 * non-null; a file that is absent must throw.
 */
package com.ui;

import static org.junit.Assert.assertNotNull;

import java.lang.reflect.Field;

import org.junit.Test;

public class LanguageTest {

	@Test
	public void arquivosTemTodosOsTextos() throws Exception {
		for (String arquivo : new String[] { "Portugues.xml", "English.xml" }) {
			Language language = Language.getFromXMLFile(arquivo);
			// getFields lists only public fields, so non-public texts are not checked.
			for (Field field : Language.class.getFields()) {
				assertNotNull(arquivo + " " + field.getName(), field.get(language));
			}
		}
	}

	@Test(expected = Exception.class)
	public void arquivoAusenteLancaErro() throws Exception {
		Language.getFromXMLFile("Klingon.xml");
	}
}
