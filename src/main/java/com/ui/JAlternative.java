/*
 * Modal dialog that adds a new alternative to a Question or edits an existing one, including
 * whether it is the correct answer. The constructor fills the text area and checkbox from the
 * alternative at indice, or leaves them blank when indice is -1. Save writes straight into the
 * shared Question, adjusting its correct index, and Back changes nothing. Each path that closes
 * the dialog sets Salvou first, so the caller can read it once setVisible(true) returns.
 */
package com.ui;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

import leca.exceptions.IncompleteDataException;
import leca.modelo.Question;

public class JAlternative extends JDialog {

	private final JPanel contentPanel = new JPanel();
	/**
	 * 1 when the edited alternative was already the correct answer as the dialog opened, else 0;
	 * the edit branch of Save compares the checkbox against it to see what the user changed.
	 */
	int isCorrect = 0;
	/**
	 * Set true by every successful Save and false by Back; a Save that errors or is cancelled
	 * leaves it unchanged and the dialog open.
	 */
	public boolean Salvou;
	Language language;
	

	/**
	 * Create the dialog.
	 */
	public JAlternative(final Question question, final int indice, Language idioma) {
		language = idioma;
		setTitle(language.ALTERNATIVE);
		// Modality makes setVisible(true) block its caller until the dialog is hidden, which is
		// when Salvou can be read.
		setModal(true);
		
		setBounds(100, 100, 590, 342);
		getContentPane().setLayout(new BorderLayout());
		setLocationRelativeTo(null);
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		contentPanel.setLayout(null);
		
		
		
		
		JButton btnNewButton = new JButton(language.SAVE_ALTERNATIVE);
		btnNewButton.setFont(JMain.FONTE_LABEL);
		btnNewButton.setBounds(90, 240, 196, 30);
		contentPanel.add(btnNewButton);
		
		JButton btnNewButton_1 = new JButton(language.BACK);
		btnNewButton_1.setFont(JMain.FONTE_LABEL);
		btnNewButton_1.setBounds(316, 240, 180, 30);
		contentPanel.add(btnNewButton_1);
			
		
		
		JScrollPane scrollPane = new JScrollPane();
		scrollPane.setBounds(51, 38, 476, 151);
		contentPanel.add(scrollPane);
		
		final JTextArea textArea = new JTextArea();
		textArea.setFont(JMain.FONTE_FIELD);
		scrollPane.setViewportView(textArea);
		
		final JCheckBox chckbxNewCheckBox = new JCheckBox(language.ANSWER);
		chckbxNewCheckBox.setFont(JMain.FONTE_LABEL);
		chckbxNewCheckBox.setToolTipText(language.ANSWER_TOOLTIP);
		chckbxNewCheckBox.setBounds(51, 196, 143, 23);
		contentPanel.add(chckbxNewCheckBox);
		
		
		
		
		
		
		JLabel lblNewLabel = new JLabel(language.ALTERNATIVE);
		lblNewLabel.setFont(JMain.FONTE_LABEL);
		lblNewLabel.setBounds(47, 11, 101, 14);
		contentPanel.add(lblNewLabel);
		
		
		//Usa o índice na lista Alternativas para preencher a janela com dados.
		//indice = -1 signifca criar uma nova Alternativa.
		if(indice == -1){
			textArea.setText("");
		}
		else{
			textArea.setText(question.Alternativas.getAlternativa(indice).toString());
			// getCorreta holds the index of the correct alternative, or -1 when none is set, so a
			// match here pre-checks the box.
			if(question.getCorreta() == indice){
				chckbxNewCheckBox.setSelected(true);
				isCorrect = 1;
			}
		}
		
		
		
		
		
		
		btnNewButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				if(indice == -1 ){
					
					
					try {
						question.Alternativas.addAlternative(textArea.getText());
					} catch (IncompleteDataException e) {
						
						JOptionPane.showMessageDialog(null , "alternativa sem texto!" );
						e.printStackTrace();
						return;
					}
					// The new alternative was appended, so its index is size()-1; with two
					// existing alternatives it becomes index 2.
					if(chckbxNewCheckBox.isSelected()){
						//caso a caixa esteja marcada
						if(question.getCorreta() == -1 ){
							//não há questão correta
							question.setCorreta(question.Alternativas.size()-1);
							Salvou = true;
							setVisible(false);
						}
						else{
							
							// The custom options array sets the three buttons, so the result is
							// the index of the one pressed, or -1 if the prompt is closed.
							Object[] options = { "Sim", "Não", "Cancelar" };
							int aux = JOptionPane.showOptionDialog(null, language.REPLACE_ANSWER,
									language.REPLACE_ANSWER, JOptionPane.YES_NO_OPTION,
									JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
							// 0 is the first option, which makes the new alternative the answer. 1
							// keeps the old answer and still saves. Any other result takes the new
							// alternative back out and keeps this dialog open.
							if(aux == 0){
								question.setCorreta(question.Alternativas.size()-1);
								Salvou = true;
								setVisible(false);
								
							}
							else if(aux == 1){
								Salvou = true;
								setVisible(false);
								
							}
							else{
								question.Alternativas.removeAlternative(question.Alternativas.size()-1);
							}
							
							
							
						}
						
					}
					else{
						Salvou = true;
						setVisible(false);
						
					}
					
					
					
					
				}
				else{
					// Editing overwrites the alternative's Text in place, before the correctness
					// check.
					question.Alternativas.getAlternatives().get(indice).Text = textArea.getText();
					// Only a change of the checkbox since opening alters the answer: if
					// alternative 2 was correct and is unchecked, correct becomes -1; if it was
					// not and is checked, correct becomes 2, replacing any other answer without
					// asking.
					if(isCorrect == 1){
						
						if(!chckbxNewCheckBox.isSelected()){
							//já estava selecionada, porém o usuário desmarcou
							question.setCorreta(-1);
						}
						
					}
					else{
						if(chckbxNewCheckBox.isSelected()){
							//não estava selecionada, porém o usuário marcou
							question.setCorreta(indice);
						}
					}
					
					Salvou = true;
					setVisible(false);
					
				}
				
				
				
			}
		});
		
		btnNewButton_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				
				// Back hides the dialog without touching the question.
				Salvou = false;
				setVisible(false);
				
			}
		});
		
		
	}
}
