/*
 * Main window of the question editor: it loads its interface strings from a Language XML file in
 * the working directory and offers buttons to create and save a single question, start a new
 * question list, open a list from XML, or exit. The loaded Language sits in idioma and is handed
 * to each dialog it opens, so the radio buttons that reload it from English.xml or Portugues.xml
 * change the text of later dialogs, while atualizarStrings relabels this window. Files are chosen
 * with a JFileChooser filtered to xml.
 */
package com.ui;

import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.filechooser.FileNameExtensionFilter;

import leca.exceptions.IncompleteDataException;
import leca.exceptions.MinimumAlternativesException;
import leca.exceptions.NoCorrectAnswerException;
import leca.modelo.Question;
import leca.modelo.QuestionList;

public class JMain extends JFrame {

	/**
	 * Working directory plus a trailing slash, prefixed to the language file names.
	 */
	private String path = System.getProperty("user.dir") + "/";
	private JPanel contentPane;
	/**
	 * Replaced whenever a language radio button loads a file successfully; dialogs opened
	 * afterwards get the new one.
	 */
	public Language idioma;

	private JButton btnNewButton;
	private JButton btnNewButton_1;
	private JButton btnNewButton_2;
	private JButton btnNewButton_3;

	private JLabel lblNewLabel;
	private JLabel lblNewLabel2;

	/**
	 * Shared fonts, also used by JAlternative.
	 */
	public static final Font FONTE_LABEL = new Font("Dialog", Font.BOLD, 14);
	public static final Font FONTE_FIELD = new Font("Dialog", Font.PLAIN, 14);

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		// Builds and shows the frame on the event dispatch thread, as Swing expects; any exception
		// from the constructor is only printed.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					JMain frame = new JMain();
					frame.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Create the frame.
	 */
	public JMain() {


		path.replace(" ", "\\ ");
		System.out.println(path);

		try {
			// Without Portugues.xml no labels can be set, so any failure reading it ends the
			// program with status 1.
			idioma = Language.getFromXMLFile(path + "Portugues.xml");
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, "Problema com o arquivo 1: Portugues.xml");
			System.exit(1);
		}
		setResizable(false);
		setTitle(idioma.SOFTWARE_TITLE);

		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setBounds(0, 0, 300, 400);
		// Called after setBounds so the known size is centred on the screen.
		setLocationRelativeTo(null);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		contentPane.setLayout(null);

		btnNewButton_3 = new JButton("Criar Questão");
		btnNewButton_3.setFont(FONTE_LABEL);
		btnNewButton_3.setBounds(60, 60, 180, 30);
		contentPane.add(btnNewButton_3);
		btnNewButton_3.setEnabled(true);

		btnNewButton = new JButton(idioma.CREATE_LIST);
		btnNewButton.setFont(FONTE_LABEL);
		btnNewButton.setBounds(60, 100, 180, 30);
		contentPane.add(btnNewButton);

		btnNewButton_1 = new JButton(idioma.EDIT_LIST);
		btnNewButton_1.setFont(FONTE_LABEL);
		btnNewButton_1.setBounds(60, 140, 180, 30);
		contentPane.add(btnNewButton_1);

		btnNewButton_2 = new JButton(idioma.EXIT);
		btnNewButton_2.setFont(FONTE_LABEL);
		btnNewButton_2.setBounds(60, 180, 180, 30);
		contentPane.add(btnNewButton_2);

		lblNewLabel = new JLabel(idioma.SOFTWARE_TITLE);
		lblNewLabel.setHorizontalAlignment(SwingConstants.CENTER);
		lblNewLabel.setBounds(0, 10, 300, 34);
		lblNewLabel.setFont(new Font("Dialog", Font.BOLD, 16));
		contentPane.add(lblNewLabel);

		lblNewLabel2 = new JLabel(idioma.LANGUAGE);
		lblNewLabel2.setHorizontalAlignment(SwingConstants.CENTER);
		lblNewLabel2.setBounds(0, 250, 300, 34);
		lblNewLabel2.setFont(new Font("Dialog", Font.BOLD, 16));
		contentPane.add(lblNewLabel2);

		// One listener serves both radio buttons and picks the file by action command, which must
		// equal the strings set on them below. idioma is reassigned only after a load returns, so
		// on failure the previous language stays.
		ActionListener listenerRadio = new ActionListener() {
			public void actionPerformed(ActionEvent ev) {
				if ("setou English".equals(ev.getActionCommand())) {
					try {
						JMain.this.idioma = Language.getFromXMLFile(path + "English.xml");
						atualizarStrings();
					} catch (Exception e) {
						JOptionPane.showMessageDialog(null, "Problema com o arquivo: English.xml");
					}
				} else if ("setou Portuges".equals(ev.getActionCommand())) {
					try {
						JMain.this.idioma = Language.getFromXMLFile(path + "Portugues.xml");
						atualizarStrings();
					} catch (Exception e) {
						JOptionPane.showMessageDialog(null, "Problema com o arquivo: Portugues.xml");
					}
				}
			}
		};

		// Criando botões de rádio para a escolha do idioma
		JRadioButton rdbtnNewRadioButton = new JRadioButton("English");
		rdbtnNewRadioButton.setFont(FONTE_LABEL);
		rdbtnNewRadioButton.setBounds(60, 300, 250, 20);
		contentPane.add(rdbtnNewRadioButton);
		rdbtnNewRadioButton.setSelected(false);
		rdbtnNewRadioButton.setActionCommand("setou English");
		rdbtnNewRadioButton.addActionListener(listenerRadio);

		JRadioButton rdbtnNewRadioButton2 = new JRadioButton("Português - Brasil");
		rdbtnNewRadioButton2.setFont(FONTE_LABEL);
		rdbtnNewRadioButton2.setBounds(60, 320, 250, 20);
		contentPane.add(rdbtnNewRadioButton2);
		rdbtnNewRadioButton2.setSelected(true);
		rdbtnNewRadioButton2.setActionCommand("setou Portuges");
		rdbtnNewRadioButton2.addActionListener(listenerRadio);

		// The group lets only one radio be selected; Portuguese starts selected to match the file
		// loaded at startup.
		ButtonGroup group = new ButtonGroup();
		group.add(rdbtnNewRadioButton);
		group.add(rdbtnNewRadioButton2);

		btnNewButton_3.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				Question question = new Question();
				JQuestion jquestion = new JQuestion(question, idioma);
				jquestion.setVisible(true);

				// Salvou is read once setVisible(true) returns; an unsaved question is dropped
				// without asking for a file.
				if (jquestion.Salvou) {


					JFileChooser filechooser = new JFileChooser(System.getProperty("user.dir"));
					FileNameExtensionFilter filter = new FileNameExtensionFilter("xml", "XML");
					filechooser.addChoosableFileFilter(filter);
					filechooser.setFileFilter(filter);

					int returnValue = filechooser.showSaveDialog(null);
					File file = filechooser.getSelectedFile();
					// A cancelled chooser can leave no file, so an empty path stands for none and
					// the check below also needs approval.
					String filePath = file != null ? file.getAbsolutePath() : "";

					if (JFileChooser.APPROVE_OPTION == returnValue && !filePath.equals("")) {

						// não criar xml vazio
						try {
							// The three validation exceptions are only printed to the console; the
							// user sees no message.
							question.writeToXMLFile(filePath);
						} catch (IncompleteDataException e) {
							e.printStackTrace();
						} catch (MinimumAlternativesException e) {
							e.printStackTrace();
						} catch (NoCorrectAnswerException e) {
							e.printStackTrace();
						}

					}

				}

			}
		});

		btnNewButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// A null list is passed here, whereas the open button passes a list read from
				// file.
				JQuestionList jquestionlist = new JQuestionList(null, idioma);
				jquestionlist.setVisible(true);
			}
		});

		btnNewButton_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {


				JFileChooser filechooser = new JFileChooser(System.getProperty("user.dir"));
				FileNameExtensionFilter filter = new FileNameExtensionFilter("xml", "XML");
				filechooser.addChoosableFileFilter(filter);
				filechooser.setFileFilter(filter);

				int returnValue = filechooser.showOpenDialog(null);
				File file = filechooser.getSelectedFile();

				if (filechooser.getSelectedFile() != null && returnValue == JFileChooser.APPROVE_OPTION) {
					String filePath = file.getAbsolutePath();

					// A null result is treated as an unreadable file and reported with XML_ERROR
					// instead of opening the editor.
					QuestionList ql = QuestionList.readFromXMLFile(filePath);

					if (ql == null) {
						JOptionPane.showMessageDialog(null, idioma.XML_ERROR);
					} else {
						JQuestionList jquestionlist = new JQuestionList(ql, idioma);
						jquestionlist.setVisible(true);
					}
				}

			}
		});

		btnNewButton_2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// Exits with status 0 after releasing the window.
				dispose();
				System.exit(0);
			}
		});

	}

	/**
	 * Relabels the title, three buttons and two labels from the current idioma; called after each
	 * successful language reload.
	 */
	public void atualizarStrings() {
		setTitle(idioma.SOFTWARE_TITLE);
		btnNewButton.setText(idioma.CREATE_LIST);
		btnNewButton_1.setText(idioma.EDIT_LIST);
		btnNewButton_2.setText(idioma.EXIT);
		lblNewLabel.setText(idioma.SOFTWARE_TITLE);
		lblNewLabel2.setText(idioma.LANGUAGE);

	}
}
