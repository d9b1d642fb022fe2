/*
 * A modal dialog for editing a Question. Four text components are two-way bound to the question's
 * tema, autor, titulo and enunciado properties. A list shows its alternatives and is rebuilt by
 * atualizarAlternativas after each add, edit, remove or move. Add and edit open a JAlternative on
 * the same question object, while the arrow buttons reorder alternatives and carry the list
 * selection along. Save sets Salvou only after question.verificarQuestao passes, and callers read
 * Salvou once setVisible returns, since the dialog is modal.
 */
package com.ui;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import leca.exceptions.IncompleteDataException;
import leca.exceptions.MinimumAlternativesException;
import leca.exceptions.NoCorrectAnswerException;
import leca.modelo.Question;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.AutoBinding.UpdateStrategy;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Bindings;

public class JQuestion extends JDialog {

	private final JPanel contentPanel = new JPanel();
	private JTextField textField;
	private JTextField textField_1;
	private JTextField textField_2;
	private JTextArea textArea;
	private Language language;
	private Question question; 
	/**
	 * True only after Save passes verification; Back sets it false, and closing the window leaves
	 * its previous value. Because the bindings and the alternative buttons change question
	 * directly, Salvou reports which button closed the dialog, not whether question was changed.
	 */
	public boolean Salvou; 
	/**
	 * Holds one display string per alternative, in the same order as question.Alternativas, so a
	 * list index can be used directly as an alternative index by the remove, edit and move
	 * handlers.
	 */
	final DefaultListModel modelList = new DefaultListModel();

	public JQuestion(Question q, Language idioma) {	
		final JList list = new JList(modelList); 
		list.setFont(JMain.FONTE_FIELD);
		JScrollPane scrolllist = new JScrollPane(list);
		scrolllist.setBounds(475, 50, 400, 225); 
		contentPanel.add(scrolllist); 
		
		final JCheckBox chckbxNewCheckBox = new JCheckBox("Permutar Alternativas");
		chckbxNewCheckBox.setBounds(115, 286, 156, 23);
		contentPanel.add(chckbxNewCheckBox);
		 
		// question must be assigned before atualizarAlternativas reads it. language is assigned
		// later because filling the list does not use it.
		question = q;
		atualizarAlternativas();
		
		// The checkbox starts from the question's permuta flag, but the flag is written back only
		// by Save, so toggling it and pressing Back leaves the question's flag as it was.
		if(question.getPermuta()){
			chckbxNewCheckBox.setSelected(true); 
		} 
		
		this.language = idioma;
		this.setResizable(false);
		this.setTitle(language.EDIT_QUESTION);
		this.setModal(true);
		this.setBounds(0, 0, 955, 400); 
		this.setLocationRelativeTo(null); 
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		// With no layout manager, every component depends on its setBounds values. The 955 by 400
		// dialog size set above leaves room for the arrow buttons at x 890, which are 40 pixels
		// wide.
		contentPanel.setLayout(null);
		
		JButton btnNewButton = new JButton(language.SAVE_QUESTION);
		btnNewButton.setFont(JMain.FONTE_LABEL);
		btnNewButton.setBounds(121, 319, 200, 30);
		contentPanel.add(btnNewButton);
		
		JButton btnNewButton_1 = new JButton(language.BACK);
		btnNewButton_1.setFont(JMain.FONTE_LABEL);
		btnNewButton_1.setBounds(350, 319, 90, 30);
		contentPanel.add(btnNewButton_1);
		
		JButton btnNewButton_2 = new JButton(language.ADD);
		btnNewButton_2.setFont(JMain.FONTE_LABEL); 
		btnNewButton_2.setBounds(475, 280, 133, 30);
		contentPanel.add(btnNewButton_2);
		
		JButton btnNewButton_3 = new JButton(language.REMOVE);
		btnNewButton_3.setFont(JMain.FONTE_LABEL); 
		btnNewButton_3.setBounds(741, 280, 133, 30);
		contentPanel.add(btnNewButton_3);
		
		JButton btnNewButton_4 = new JButton(language.EDIT);
		btnNewButton_4.setFont(JMain.FONTE_LABEL); 
		btnNewButton_4.setBounds(608, 280, 133, 30);
		contentPanel.add(btnNewButton_4);
		
		JButton btnNewButton_5 = new JButton();
		btnNewButton_5.setBounds(890, 85, 40, 60); 
		// The icon is loaded from a path relative to the process working directory, not from the
		// classpath.
		btnNewButton_5.setIcon(new ImageIcon("./imagens/seta_cima.png"));
		contentPanel.add(btnNewButton_5);
		
		JButton btnNewButton_6 = new JButton(); 
		btnNewButton_6.setBounds(890, 155, 40, 60);
		btnNewButton_6.setIcon(new ImageIcon("./imagens/seta_baixo.png")); 
		contentPanel.add(btnNewButton_6);
		
		JLabel lblTtulo = new JLabel(language.TITLE);
		lblTtulo.setFont(JMain.FONTE_LABEL);
		lblTtulo.setHorizontalAlignment(SwingConstants.RIGHT);
		lblTtulo.setBounds(0, 50, 100, 25);
		contentPanel.add(lblTtulo);
		
		JLabel lblTema = new JLabel(language.THEME);
		lblTema.setFont(JMain.FONTE_LABEL);
		lblTema.setHorizontalAlignment(SwingConstants.RIGHT);
		lblTema.setBounds(0, 85, 100, 25);
		contentPanel.add(lblTema);
		
		JLabel lblAutor = new JLabel(language.AUTHOR);
		lblAutor.setFont(JMain.FONTE_LABEL);
		lblAutor.setHorizontalAlignment(SwingConstants.RIGHT);
		lblAutor.setBounds(0, 120, 100, 25);
		contentPanel.add(lblAutor);
				
		JLabel lblEnunciado = new JLabel(language.ENUNCIATION);
		lblEnunciado.setFont(JMain.FONTE_LABEL);
		lblEnunciado.setHorizontalAlignment(SwingConstants.RIGHT);
		lblEnunciado.setBounds(0, 155, 100, 25);
		contentPanel.add(lblEnunciado);
		
		
		JLabel lblCabecalho = new JLabel(language.HEADER);
		lblCabecalho.setFont(JMain.FONTE_LABEL);
		lblCabecalho.setHorizontalAlignment(SwingConstants.CENTER);
		lblCabecalho.setBounds(105, 15, 350, 20);
		contentPanel.add(lblCabecalho);
		
		JLabel lblAlternativas = new JLabel(language.ALTERNATIVES);
		lblAlternativas.setFont(JMain.FONTE_LABEL);
		lblAlternativas.setHorizontalAlignment(SwingConstants.CENTER);
		lblAlternativas.setBounds(475, 15, 400, 20);
		contentPanel.add(lblAlternativas);
		
		textField = new JTextField();
		textField.setFont(JMain.FONTE_FIELD);
		textField.setBounds(105, 50, 350, 25);
		contentPanel.add(textField);
		textField.setColumns(10);
		
		textField_1 = new JTextField();
		textField_1.setFont(JMain.FONTE_FIELD);
		textField_1.setBounds(105, 85, 350, 25);
		contentPanel.add(textField_1);
		textField_1.setColumns(10);
		
		textField_2 = new JTextField();
		textField_2.setFont(JMain.FONTE_FIELD);
		textField_2.setBounds(105, 120, 350, 25);
		contentPanel.add(textField_2);
		textField_2.setColumns(10);
		
		textArea = new JTextArea();	
		textArea.setToolTipText(language.ENUNCIATION_TOOLTIP); 
		textArea.setLineWrap(true);
		textArea.setFont(JMain.FONTE_FIELD);
		textArea.scrollRectToVisible(getBounds());
		textArea.setAutoscrolls(true);
		JScrollPane scroll = new JScrollPane(textArea);
		scroll.setBounds(105, 155, 350, 120);
		contentPanel.add(scroll);
		
		JLabel lblCorreta = new JLabel(language.CORRECT_ALTERNATIVE);
		lblCorreta.setFont(JMain.FONTE_LABEL);
		lblCorreta.setBounds(496, 322, 318, 25);
		contentPanel.add(lblCorreta);
		
		btnNewButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
	
				try {
					// Each of the three verification exceptions maps to its own message. On any of
					// them the dialog stays open, and neither Salvou nor permuta is touched.
					question.verificarQuestao();
					if(chckbxNewCheckBox.isSelected()){
						question.setPermuta(true);
					}else{
						question.setPermuta(false);
					}
					Salvou = true; 
					setVisible(false);
					
				} catch (IncompleteDataException error) {
					JOptionPane.showMessageDialog(null, language.EMPTY_1);							
				}catch(MinimumAlternativesException error){
					JOptionPane.showMessageDialog(null, language.EMPTY_2);									
				}catch(NoCorrectAnswerException error){
					JOptionPane.showMessageDialog(null, language.EMPTY_3);
				}
			}
		});
		
		btnNewButton_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Salvou = false;
				setVisible(false);
			}
		});
		
		
		btnNewButton_2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Passes -1 instead of a list index, whereas the edit handler passes the selected
				// index. The list is rebuilt only if the child dialog is no longer visible and its
				// own Salvou is true.
				JAlternative jalternative = new JAlternative(question, -1, language);
				jalternative.setVisible(true);  

				if(!jalternative.isVisible())
				{
					if(jalternative.Salvou)
					{
						atualizarAlternativas();
					}
				}
				
				// Prints the current correct alternative index to standard output after each
				// change; the other list handlers do the same.
				System.out.println("correta");
				System.out.println(question.getCorreta());
					
			}
		});
		 
		
		btnNewButton_3.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if(list.isSelectionEmpty()){
					JOptionPane.showMessageDialog(null, language.NO_ALTERNATIVE_SELECTED);
				}else{
					int aux = list.getSelectedIndex();
					// Removes at the selected list index, which equals the alternative index
					// because the model mirrors question.Alternativas. The rebuild that follows
					// clears the list selection.
					question.Alternativas.removeAlternative(aux);
					atualizarAlternativas(); 
					
					System.out.println("Correta: ");
					System.out.println(question.getCorreta());
				}

			}
		});
		
		btnNewButton_4.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if(list.isSelectionEmpty()){
					JOptionPane.showMessageDialog(null, language.NO_ALTERNATIVE_SELECTED);
				}else{
					
					JAlternative jalternative = new JAlternative(question, list.getSelectedIndex(), language);  
					jalternative.setVisible(true);
					
					// Unlike add, edit rebuilds the list whatever the child dialog's outcome, so
					// the display always matches the alternatives after it closes.
					atualizarAlternativas();
						

					System.out.println("Correta");
					System.out.println(question.getCorreta());
				}
			}
		});
		
		btnNewButton_5.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if(list.isSelectionEmpty()){
					JOptionPane.showMessageDialog(null, language.NO_ALTERNATIVE_SELECTED);
				}else{
					
					int aux = list.getSelectedIndex();
					question.Alternativas.moveUp(aux);
					atualizarAlternativas();			
					// The rebuild cleared the selection, so it is restored one row up so the moved
					// item stays selected. For example, moving index 2 selects 1, and index 0
					// stays at 0.
					if(aux != 0){
						list.setSelectedIndex(aux-1);
					}else
						list.setSelectedIndex(0);
					
					System.out.println(question.getCorreta());
				}
			}
		});
		
		btnNewButton_6.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if(list.isSelectionEmpty()){
					JOptionPane.showMessageDialog(null, language.NO_ALTERNATIVE_SELECTED);
				}else{

					int aux = list.getSelectedIndex();
					question.Alternativas.moveDown(aux);
					atualizarAlternativas();
					
					// For the down arrow, with 4 alternatives, moving index 1 selects 2. Moving
					// index 3 gives aux+1 == 4, so the selection stays on the last row, 3.
					if(aux+1 != question.Alternativas.size()){
						list.setSelectedIndex(aux+1);
					}else
						list.setSelectedIndex(question.Alternativas.size()-1);
					
					System.out.println(question.getCorreta());
				}
			}
		});
		// Must run after textField, textField_1, textField_2 and textArea are created, or the
		// bindings would target null components.
		initDataBindings();

	}
	/**
	 * Pairs textField_1 with tema, textField_2 with autor, textField with titulo and textArea with
	 * enunciado. READ_WRITE first copies the question's values into the fields, then writes each
	 * edit back into question as it is typed.
	 */
	protected void initDataBindings() {
		BeanProperty<Question, String> questionBeanProperty_1 = BeanProperty.create("tema");
		BeanProperty<JTextField, String> jTextFieldBeanProperty_1 = BeanProperty.create("text");
		AutoBinding<Question, String, JTextField, String> autoBinding_1 = Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, question, questionBeanProperty_1, textField_1, jTextFieldBeanProperty_1);
		autoBinding_1.bind();
		BeanProperty<Question, String> questionBeanProperty = BeanProperty.create("autor");
		BeanProperty<JTextField, String> jTextFieldBeanProperty_2 = BeanProperty.create("text");
		AutoBinding<Question, String, JTextField, String> autoBinding_2 = Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, question, questionBeanProperty, textField_2, jTextFieldBeanProperty_2);
		autoBinding_2.bind();
		BeanProperty<Question, String> questionBeanProperty_3 = BeanProperty.create("titulo");
		BeanProperty<JTextField, String> jTextFieldBeanProperty_3 = BeanProperty.create("text");
		AutoBinding<Question, String, JTextField, String> autoBinding_4 = Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, question, questionBeanProperty_3, textField, jTextFieldBeanProperty_3);
		autoBinding_4.bind();
		BeanProperty<Question, String> questionBeanProperty_2 = BeanProperty.create("enunciado");
		BeanProperty<JTextArea, String> jTextAreaBeanProperty = BeanProperty.create("text");
		AutoBinding<Question, String, JTextArea, String> autoBinding = Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, question, questionBeanProperty_2, textArea, jTextAreaBeanProperty);
		autoBinding.bind();
	}
	
	private void atualizarAlternativas()
	{
		// The model is cleared and rebuilt rather than patched, so any index shift from a remove
		// or move is picked up. This also discards the JList selection.
		modelList.removeAllElements(); 

		// getCorreta is compared against each index. If it lies outside 0 to size minus 1, for
		// example after the correct alternative is removed and the index is not updated, no entry
		// gets the marker.
		for(int i=0; i<question.Alternativas.size(); i++){
			// the correct alternative is marked with a leading "* "
			if(i == question.getCorreta()){
				modelList.addElement("* " +question.Alternativas.getAlternativa(i).toString()); 
			}else{
				modelList.addElement(question.Alternativas.getAlternativa(i).toString()); 
			}
		}

	}
}
