/*
 * Loads one language's interface texts from an XML file into public string fields through XStream,
 * so the windows read each label or message straight from a field of the returned object.
 */
package com.ui;

import java.io.File;

import com.thoughtworks.xstream.XStream;

/**
 * The interface texts of one language, read from an XML file (Portugues.xml, English.xml) with one
 * element per field.
 */
public class Language {

	public String SOFTWARE_TITLE;
	public String LANGUAGE;
	public String IDIOMA_;
	public String CREATE_LIST;
	public String EDIT_LIST;
	public String EXIT;
	public String QUESTION_LIST;
	public String QUESTIONS;
	public String HEADER;
	public String TITLE;
	public String THEME;
	public String AUTHOR;
	public String OBS;
	public String OBS_TOOLTIP;
	public String ENUNCIATION;
	public String ENUNCIATION_TOOLTIP;
	public String ALTERNATIVES;
	public String ALTERNATIVE;
	public String ANSWER;
	public String ANSWER_TOOLTIP;
	public String CORRECT_ALTERNATIVE;
	public String EDIT_QUESTION;
	public String SAVE_QUESTION;
	public String SAVE_ALTERNATIVE;
	public String SAVE_AS;
	public String BACK;
	public String ADD;
	public String EDIT;
	public String REMOVE;
	public String IMPORT;
	public String REPLACE_ANSWER;
	public String NO_ALTERNATIVE_SELECTED;
	public String NO_QUESTION_SELECTED;
	public String EMPTY_1;
	public String EMPTY_2;
	public String EMPTY_3;
	public String EMPTY_5;
	public String EMPTY_QUESTIONS;
	public String XML_ERROR;
	public String SAVE_SUCCESS;
	public String SAVE_ERROR;

	/**
	 * Throws when the file is missing or is not a language file.
	 */
	public static Language getFromXMLFile(String path) throws Exception {
		// A new XStream per call: allowTypes admits only Language for deserialization, and the
		// alias lets the root element be named language instead of the full class name.
		XStream xstream = new XStream();
		xstream.allowTypes(new Class[] { Language.class });
		xstream.alias("language", Language.class);
		// A missing file, or XML that names another type, fails inside fromXML and is thrown to
		// the caller; a field with no element in the file stays null.
		return (Language) xstream.fromXML(new File(path));
	}
}
