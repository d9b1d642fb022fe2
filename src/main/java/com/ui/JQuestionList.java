/*
 * Builds a modal dialog for editing a question list: four header fields bound to the QuestionList,
 * and a JList showing one row per question. Buttons add a question through JQuestion, import one
 * from XML, edit a copy of the selected one, remove it, move it up or down, and save the whole
 * list to XML after validation. The DefaultListModel is kept aligned index by index with
 * questionList's ArrayList, either by appending the last element after an add or by rebuilding
 * every row after a remove or a move. When ql is null a fresh QuestionList is created and given
 * the language from idioma. initDataBindings is the constructor's last call because it binds to
 * whichever questionList was assigned above.
 */
package com.ui;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.filechooser.FileNameExtensionFilter;

import leca.exceptions.IncompleteDataException;
import leca.exceptions.MinimumQuestionsException;
import leca.modelo.Question;
import leca.modelo.QuestionList;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.AutoBinding.UpdateStrategy;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Bindings;

/**
 * 
 * Classe do modal de criação de nova Lista de questões
 *
 */
public class JQuestionList extends JDialog  {
	/**
	 * Uses a null layout, so every child below is placed only by its setBounds rectangle.
	 */
	private final JPanel contentPanel = new JPanel();
	private JTextField textField;
	private JTextField textField_1;
	private JTextField textField_2;
	public Language idioma;
	/**
	 * The list being edited; when ql is passed it is this same object, so changes made here are
	 * made to the caller's list.
	 */
	private QuestionList questionList;
	private JTextArea textArea;
	/**
	 * Row i always shows question i of questionList; each button handler restores this after
	 * changing the list.
	 */
	JList qList;
	/**
	 * Set to 1 only when the dialog was opened without an existing list.
	 */
	int novaLista = 0;

	/**
	 * 
	 * Construtor do Modal de Lista de Questões
	 * 
	 */
	public JQuestionList(QuestionList ql	, Language idioma) {
		 // Must be assigned first, because every title and label below reads its text from idioma.
		 this.idioma = idioma;
		setResizable(false);
		setTitle(idioma.QUESTION_LIST);
		setModal(true);
		setBounds(0, 0, 825, 350);
		// Centering uses the current size, so it must come after setBounds.
		setLocationRelativeTo(null); 
		
		
		
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		contentPanel.setLayout(null);
		// Rows hold the strings from Question.toString, filled here and kept in step with
		// questionList by the handlers.
		DefaultListModel modelList = new DefaultListModel();
		
		
		JCheckBox chckbxNewCheckBox = new JCheckBox("Permutar Questões");
		chckbxNewCheckBox.setBounds(78, 292, 167, 23);
		contentPanel.add(chckbxNewCheckBox);
		
		// Existing list: load one row per question and show its stored permutation flag in the
		// checkbox.
		if(ql != null) {
			this.questionList = ql;
			for(Question q: ql.getArrayListQuestion()) {
				modelList.addElement(q.toString());
			}
			if (questionList.getPermuta()) {
				chckbxNewCheckBox.setSelected(true);
			}
			else {
				chckbxNewCheckBox.setSelected(false);
			}
		}
		else {
			// No list given: start an empty QuestionList tagged with the dialog's language.
			novaLista = 1;
			this.questionList = new QuestionList();
			this.questionList.Idioma = idioma.IDIOMA_;
		}
		
		
		JButton btnNewButton = new JButton(idioma.SAVE_AS);
		btnNewButton.setBounds(95, 250, 150, 30);
		btnNewButton.setFont(JMain.FONTE_LABEL);
		contentPanel.add(btnNewButton);
		
		
	
		
		JButton btnNewButton_1 = new JButton(idioma.BACK);
		btnNewButton_1.setBounds(290, 250, 90, 30);
		btnNewButton_1.setFont(JMain.FONTE_LABEL);
		contentPanel.add(btnNewButton_1);
		
		JButton btnNewButton_2 = new JButton(idioma.ADD);
		btnNewButton_2.setFont(JMain.FONTE_LABEL);
		btnNewButton_2.setBounds(430, 250, 120, 30);
		contentPanel.add(btnNewButton_2);
		
		JButton btnNewButton_3 = new JButton(idioma.REMOVE);
		btnNewButton_3.setFont(JMain.FONTE_LABEL);
		btnNewButton_3.setBounds(650, 250, 120, 30);
		contentPanel.add(btnNewButton_3);
		
		JButton btnNewButton_4 = new JButton(idioma.EDIT);
		btnNewButton_4.setFont(JMain.FONTE_LABEL);
		btnNewButton_4.setBounds(550, 250, 100, 30);
		contentPanel.add(btnNewButton_4);
		
		JButton btnNewButton_5 = new JButton();
		// The image path is relative, so it is resolved against the process working directory.
		btnNewButton_5.setIcon(new ImageIcon("./imagens/seta_cima.png"));
		
		btnNewButton_5.setBounds(760, 85, 40, 60);
		contentPanel.add(btnNewButton_5);
		
		JButton btnNewButton_6 = new JButton();
		btnNewButton_6.setIcon(new ImageIcon("./imagens/seta_baixo.png"));
		btnNewButton_6.setBounds(760, 155, 40, 60);
		contentPanel.add(btnNewButton_6);
		
		JButton button = new JButton(idioma.IMPORT);
		button.setFont(JMain.FONTE_LABEL);
		button.setBounds(500, 286, 197, 30);
		contentPanel.add(button);
		
		
		JLabel cabecalho = new JLabel(idioma.HEADER);
		cabecalho.setFont(JMain.FONTE_LABEL);
		cabecalho.setHorizontalAlignment(SwingConstants.CENTER);
		cabecalho.setBounds(75, 20, 355, 20);
		contentPanel.add(cabecalho);
		
		
		JLabel cabecalho2 = new JLabel(idioma.QUESTION_LIST);
		cabecalho2.setFont(JMain.FONTE_LABEL);
		cabecalho2.setHorizontalAlignment(SwingConstants.CENTER);
		cabecalho2.setBounds(450, 20, 300, 20);
		contentPanel.add(cabecalho2);
		
		JLabel lblNewLabel = new JLabel(idioma.TITLE);
		lblNewLabel.setFont(JMain.FONTE_LABEL);
		lblNewLabel.setHorizontalAlignment(SwingConstants.TRAILING);
		lblNewLabel.setBounds(0, 50, 75, 25);
		contentPanel.add(lblNewLabel);
		
		JLabel lblNewLabel_1 = new JLabel(idioma.THEME);
		lblNewLabel_1.setFont(JMain.FONTE_LABEL);
		lblNewLabel_1.setHorizontalAlignment(SwingConstants.TRAILING);
		lblNewLabel_1.setBounds(0, 85, 75, 25);
		contentPanel.add(lblNewLabel_1);
		
		JLabel lblNewLabel_2 = new JLabel(idioma.AUTHOR);
		lblNewLabel_2.setHorizontalAlignment(SwingConstants.TRAILING);
		lblNewLabel_2.setBounds(0, 120, 75, 25);
		lblNewLabel_2.setFont(JMain.FONTE_LABEL);
		contentPanel.add(lblNewLabel_2);
		
		JLabel lblNewLabel_3 = new JLabel(idioma.OBS);
		lblNewLabel_3.setHorizontalAlignment(SwingConstants.TRAILING);
		lblNewLabel_3.setBounds(0, 155, 75, 25);
		lblNewLabel_3.setFont(JMain.FONTE_LABEL);
		contentPanel.add(lblNewLabel_3);

		JLabel lblQuestes = new JLabel(idioma.QUESTIONS);
		lblQuestes.setHorizontalAlignment(SwingConstants.CENTER);
		lblQuestes.setBounds(46, 16, 62, 14);
		lblQuestes.setFont(JMain.FONTE_LABEL);
		
		textField = new JTextField();
		textField.setBounds(80, 50, 350, 25);
		contentPanel.add(textField);
		textField.setColumns(10);
		textField.setFont(JMain.FONTE_FIELD);
		
		textField_1 = new JTextField();
		textField_1.setBounds(80, 85, 350, 25);
		contentPanel.add(textField_1);
		textField_1.setColumns(10);
		textField_1.setFont(JMain.FONTE_FIELD);
		
		textField_2 = new JTextField();
		textField_2.setBounds(80, 120, 350, 25);
		contentPanel.add(textField_2);
		textField_2.setColumns(10);
		textField_2.setFont(JMain.FONTE_FIELD);
		
		textArea = new JTextArea();
		textArea.setToolTipText(idioma.OBS_TOOLTIP);
		textArea.setLineWrap(true);
		textArea.setFont(JMain.FONTE_FIELD);
		textArea.scrollRectToVisible(getBounds());
		textArea.setAutoscrolls(true);
		JScrollPane scroll = new JScrollPane(textArea);
		scroll.setBounds(80, 155, 350, 80);
		contentPanel.add(scroll);
		
		qList = new JList(modelList);
		qList.setAutoscrolls(true);
		qList.setFont(JMain.FONTE_LABEL);
		JScrollPane scrolllist = new JScrollPane(qList);
		scrolllist.setBounds(450, 50, 300, 185);
		contentPanel.add(scrolllist);
		
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				JFileChooser filechooser = new JFileChooser(System.getProperty("user.dir"));
				FileNameExtensionFilter filter = new FileNameExtensionFilter("xml", "XML");
				filechooser.addChoosableFileFilter(filter);
				filechooser.setFileFilter(filter);
				// Passing null as parent centers the chooser on screen; the call blocks until the
				// user closes it.
				int returnValue = filechooser.showOpenDialog(null);
				File file = filechooser.getSelectedFile();

				if (filechooser.getSelectedFile() != null) {
					// Only an approved choice is read; cancelling skips the import.
					if (returnValue == JFileChooser.APPROVE_OPTION) {
						String filePath = file.getAbsolutePath();
						// A null result is treated as a failed read and reported with XML_ERROR.
						Question q1 = Question.readFromXMLFile(filePath);
						if (q1 != null) {
							// Questao enviada corretamente
							questionList.addLista(q1);
							// The imported question is now the last element, so appending its text
							// keeps the row index equal to the list index.
							modelList.addElement(questionList.getArrayListQuestion().get(questionList.size()-1).toString());	
						} else {
							// Mensagem de falha ao importar a questao
							JOptionPane.showMessageDialog(null, idioma.XML_ERROR);
						}
					}
				}
			}
		});
		
		
		btnNewButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0){
				try {
					
					// Validation runs first; if it throws, the catch blocks show a message and
					// neither the permutation flag nor any file is touched.
					questionList.verificarListaQuestao();
					
					// The checkbox is copied into the list only here, at save time; toggling it
					// without saving leaves questionList unchanged.
					if (chckbxNewCheckBox.isSelected()) {
						questionList.setPermuta(true);
					}
					else {
						questionList.setPermuta(false);
					}
					
					JFileChooser filechooser = new JFileChooser(System.getProperty("user.dir"));
					FileNameExtensionFilter filter = new FileNameExtensionFilter("xml", "XML");
					filechooser.addChoosableFileFilter(filter);
					filechooser.setFileFilter(filter);
		            int returnValue = filechooser.showSaveDialog(null);
		            File file = filechooser.getSelectedFile();
		            // No file chosen, for example on cancel, ends the handler without saving.
		            if (file == null) {
		            	return;
		            }
		            String filePath = file.getAbsolutePath();
		            // Example: "prova" becomes "prova.xml"; the check is case-sensitive, so
		            // "prova.XML" becomes "prova.XML.xml".
		            if (!filePath.endsWith(".xml")) {
		            	filePath += ".xml";
		            }
		            if (JFileChooser.APPROVE_OPTION == returnValue && filePath != "") {
		            	if (questionList.writeToXMLFile(filePath)) {
		            		// Questao salva
		            		JOptionPane.showMessageDialog(null, idioma.SAVE_SUCCESS);
		            	}
		            	else {
		            		// Falha ao salvar questao
		            		JOptionPane.showMessageDialog(null, idioma.SAVE_ERROR);
		            	}
		            }
				}catch(IncompleteDataException e) {
					JOptionPane.showMessageDialog(null, idioma.EMPTY_5);
				}
				catch(MinimumQuestionsException e) {
					JOptionPane.showMessageDialog(null, idioma.EMPTY_QUESTIONS);
				}
			}
		});
		
		btnNewButton_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// Only hides the dialog; everything already applied to questionList through the
				// bindings and buttons stays applied.
				setVisible(false);
			}
		});
		
		// Botão que abre a tela de adicionar questão
		
		btnNewButton_2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				Question question = new Question();
				JQuestion jquestion = new JQuestion(question,idioma);
				jquestion.setVisible(true);
				// The new question is appended only once the JQuestion dialog is no longer visible
				// and its Salvou flag is set; otherwise it is discarded.
				if (!jquestion.isVisible() && jquestion.Salvou) {
					questionList.addLista(question);
					modelList.addElement(questionList.getArrayListQuestion().get(questionList.size()-1).toString());	
				}
				
			}
		});
		// Botão para remover a questão selecionada da lista
		btnNewButton_3.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
					if (!qList.isSelectionEmpty()) {
						int aux = qList.getSelectedIndex();
						// After removal every later question shifts down one index, so the model
						// is cleared and rebuilt from questionList rather than patched.
						questionList.removerQuestao(aux);
						modelList.removeAllElements();
						for (int i = 0; i < questionList.size(); i++) {
							modelList.addElement(questionList.getArrayListQuestion().get(i).toString());	
						}
					}
					else {
						JOptionPane.showMessageDialog(null, idioma.NO_QUESTION_SELECTED);
					}
					
			}
		});
		
		// Botão que edita a questão selecionada numa cópia; só um Salvou a devolve à lista
		btnNewButton_4.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				if (!qList.isSelectionEmpty()) {
					int aux = qList.getSelectedIndex();
					// The editor works on a copy, so closing it without saving leaves the stored
					// question as it was.
					Question question = new Question();
					Question.Copia(questionList.getArrayListQuestion().get(aux), question);
					JQuestion jquestion = new JQuestion(question, idioma);
					jquestion.setVisible(true);
					if (jquestion.Salvou) {
						// Copies back into the stored object itself, so the list keeps the same
						// Question instance; only that one row's text is replaced.
						Question.Copia(question, questionList.getArrayListQuestion().get(aux));
						modelList.set(aux, questionList.getArrayListQuestion().get(aux).toString());
					}
				}
				else {
					JOptionPane.showMessageDialog(null, idioma.NO_QUESTION_SELECTED);
				}
			}
		});
		
		btnNewButton_5.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
					if (!qList.isSelectionEmpty()) {
						int aux = qList.getSelectedIndex();
						// After the move the model is rebuilt from scratch with the Question
						// objects themselves; the JList renders each one through toString.
						questionList.moveUp(aux);
						
						modelList.removeAllElements();
						for (int i = 0; i < questionList.size(); i++) {
							modelList.addElement(questionList.getArrayListQuestion().get(i));	
						}
						
						// The selection follows the moved question, for example from index 3 to
						// index 2.
						if (aux != 0) {
							qList.setSelectedIndex(aux - 1);
						}
						else {
							qList.setSelectedIndex(0);
						}
						qList.setSelectedIndex(aux - 1);
					}
					else {
						JOptionPane.showMessageDialog(null, idioma.NO_QUESTION_SELECTED);
					}
				}

		});
		
		btnNewButton_6.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
					if (!qList.isSelectionEmpty()) {
						int aux = qList.getSelectedIndex();
						// After the move the model is rebuilt with the Question objects, which the
						// JList renders through toString.
						questionList.moveDown(aux);
						
						modelList.removeAllElements();
						for (int i = 0; i < questionList.size(); i++) {
							modelList.addElement(questionList.getArrayListQuestion().get(i));	
						}
						
						// The selection follows the moved question: with 5 questions, index 2
						// becomes 3, while the last index 4 stays at 4.
						if ((aux+1) != questionList.size()) {
							qList.setSelectedIndex(aux + 1);
						}
						else {
							qList.setSelectedIndex(questionList.size()-1);
						}
						
					}
					else {
						JOptionPane.showMessageDialog(null, idioma.NO_QUESTION_SELECTED);
					}
			}
		});
		
		initDataBindings();
	}
	/**
	 * Creates four READ_WRITE bindings: tema with textField_1, autor with textField_2, obs with
	 * textArea, and titulo with textField. Because of them, typed text reaches questionList as the
	 * user edits, so a later save writes the current field contents.
	 */
	protected void initDataBindings() {
		BeanProperty<QuestionList, String> questionListBeanProperty_1 = BeanProperty.create("tema");
		BeanProperty<JTextField, String> jTextFieldBeanProperty_1 = BeanProperty.create("text");
		AutoBinding<QuestionList, String, JTextField, String> autoBinding_1 = Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, questionList, questionListBeanProperty_1, textField_1, jTextFieldBeanProperty_1);
		autoBinding_1.bind();
		BeanProperty<QuestionList, String> questionListBeanProperty_2 = BeanProperty.create("autor");
		BeanProperty<JTextField, String> jTextFieldBeanProperty_2 = BeanProperty.create("text");
		AutoBinding<QuestionList, String, JTextField, String> autoBinding_2 = Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, questionList, questionListBeanProperty_2, textField_2, jTextFieldBeanProperty_2);
		autoBinding_2.bind();
		BeanProperty<QuestionList, String> questionListBeanProperty_3 = BeanProperty.create("obs");
		BeanProperty<JTextArea, String> jTextAreaBeanProperty = BeanProperty.create("text");
		AutoBinding<QuestionList, String, JTextArea, String> autoBinding_3 = Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, questionList, questionListBeanProperty_3, textArea, jTextAreaBeanProperty);
		autoBinding_3.bind();
		BeanProperty<QuestionList, String> questionListBeanProperty_4 = BeanProperty.create("titulo");
		BeanProperty<JTextField, String> jTextFieldBeanProperty_3 = BeanProperty.create("text");
		AutoBinding<QuestionList, String, JTextField, String> autoBinding_4 = Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, questionList, questionListBeanProperty_4, textField, jTextFieldBeanProperty_3);
		autoBinding_4.bind();
	}
}
