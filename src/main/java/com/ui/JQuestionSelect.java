/*
 * Builds a modal dialog with a tree of the "Questões" folder under the working directory,
 * read-only fields for title, theme, author and enunciation, and a button that creates a subfolder
 * named by the small text field. listAllFiles fills the tree recursively from disk. After a folder
 * is created, the root's children are cleared, rebuilt and the tree model reloaded so the new
 * folder appears. Selecting a tree node prints its path to standard output.
 */
package com.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * 
 * Classe da tela modal para escolha dos XMLs de questões para adicionar numa lista
 *
 */
public class JQuestionSelect extends JDialog {
	private JTextField textField;
	private JTextField textField_1;
	private JTextField textField_2;
	private JTextField textField_3;
	
	
	/**
	 * 
	 * Construtor da classe JQuestionSelect
	 * 
	 */
	public JQuestionSelect(Language idioma) {
		setTitle("Importar Questão");
		setModal(true);
		setResizable(false);
		
		setBounds(100, 100, 764, 361);
		setLocationRelativeTo(null);
		getContentPane().setLayout(null);
		
		// The working directory with a trailing "/", used both as the root node's label and as the
		// base of the "Questões" folder path.
		String path = System.getProperty("user.dir")+"/";
		path.replace(" ", "\\ ");
		
		DefaultMutableTreeNode master = new DefaultMutableTreeNode(path);
		
		
		JScrollPane scrollPane_1 = new JScrollPane();
		scrollPane_1.setBounds(32, 50, 222, 210);
		getContentPane().add(scrollPane_1);
		
		
		
		JTree tree = new JTree(master);
		scrollPane_1.setViewportView(tree);
		
		JButton btnCriarNovaPasta = new JButton("Teste");
		btnCriarNovaPasta.setBounds(32, 271, 120, 30);
		btnCriarNovaPasta.setFont(JMain.FONTE_LABEL);
		getContentPane().add(btnCriarNovaPasta);
		
		JButton btnNewButton = new JButton(idioma.IMPORT);
		btnNewButton.setBounds(338, 271, 120, 30);
		btnNewButton.setFont(JMain.FONTE_LABEL);
		getContentPane().add(btnNewButton);
		
		JButton btnNewButton_1 = new JButton(idioma.BACK);
		btnNewButton_1.setBounds(517, 271, 120, 30);
		btnNewButton_1.setFont(JMain.FONTE_LABEL);
		getContentPane().add(btnNewButton_1);
		
		textField = new JTextField();
		textField.setBounds(164, 272, 90, 29);
		getContentPane().add(textField);
		textField.setColumns(10);
		
		textField_1 = new JTextField();
		textField_1.setEditable(false);
		textField_1.setBounds(374, 49, 348, 20);
		getContentPane().add(textField_1);
		textField_1.setColumns(10);
		
		textField_2 = new JTextField();
		textField_2.setEditable(false);
		textField_2.setBounds(374, 86, 348, 20);
		getContentPane().add(textField_2);
		textField_2.setColumns(10);
		
		textField_3 = new JTextField();
		textField_3.setEditable(false);
		textField_3.setBounds(374, 129, 348, 20);
		getContentPane().add(textField_3);
		textField_3.setColumns(10);
		
		JScrollPane scrollPane = new JScrollPane();
		scrollPane.setBounds(372, 160, 350, 100);
		getContentPane().add(scrollPane);
		
		JTextArea textArea = new JTextArea();
		textArea.setEditable(false);
		textArea.setToolTipText(null);
		textArea.setLineWrap(true);
		textArea.setFont(JMain.FONTE_FIELD);
		textArea.setAutoscrolls(true);
		scrollPane.setViewportView(textArea);
		
		JLabel lblNewLabel_1 = new JLabel(idioma.TITLE);
		lblNewLabel_1.setHorizontalAlignment(SwingConstants.TRAILING);
		lblNewLabel_1.setBounds(252, 50, 110, 14);
		lblNewLabel_1.setFont(JMain.FONTE_LABEL);
		getContentPane().add(lblNewLabel_1);
		
		JLabel lblNewLabel_2 = new JLabel(idioma.THEME);
		lblNewLabel_2.setHorizontalAlignment(SwingConstants.TRAILING);
		lblNewLabel_2.setBounds(252, 87, 110, 14);
		lblNewLabel_2.setFont(JMain.FONTE_LABEL);
		getContentPane().add(lblNewLabel_2);
		
		JLabel lblNewLabel_3 = new JLabel(idioma.AUTHOR);
		lblNewLabel_3.setHorizontalAlignment(SwingConstants.TRAILING);
		lblNewLabel_3.setBounds(252, 130, 110, 14);
		lblNewLabel_3.setFont(JMain.FONTE_LABEL);
		getContentPane().add(lblNewLabel_3);
		
		JLabel lblNewLabel_4 = new JLabel(idioma.ENUNCIATION);
		lblNewLabel_4.setHorizontalAlignment(SwingConstants.TRAILING);
		lblNewLabel_4.setBounds(252, 165, 110, 14);
		lblNewLabel_4.setFont(JMain.FONTE_LABEL);
		getContentPane().add(lblNewLabel_4);
		// pasta das questões
		listAllFiles(path + "Questões", master, true);

		tree.addTreeSelectionListener(new TreeSelectionListener() {
			public void valueChanged(TreeSelectionEvent event) {
		       // TreePath.toString yields "[a, b, c]"; stripping brackets and commas leaves the
		       // node names separated by spaces, for example "/work/ Matematica q1.xml".
		       String Path = event.getPath().toString();
		       Path = Path.replace("[","");
		       Path = Path.replace("]","");
		       Path = Path.replace(",","");
		       System.out.println(Path);
		    }
		});
		
		btnCriarNovaPasta.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// With an empty text field the path names the "Questões" folder itself, which
				// mkdir cannot create again; the tree is rebuilt either way.
				createFolder(path + "Questões" + File.separator + textField.getText());
				// listAllFiles only appends nodes, so the old children are removed first to avoid
				// duplicates; reload then tells the JTree its structure changed.
				master.removeAllChildren();
				listAllFiles(path + "Questões", master, true);
				((DefaultTreeModel) tree.getModel()).reload();
			}
		});
		
		btnNewButton_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setVisible(false);
			}
		});
		
		
		
	}
	
	/**
	 * mkdir creates only the last path element and returns false if it already exists or its
	 * parent is missing.
	 */
	public static boolean createFolder(String Path) {
		return new File(Path).mkdir();
	}
	
	/**
	 * When recursive is true, each directory is added with its contents below it; when it is
	 * false, directories are skipped and only files are added. Nodes are added in the order
	 * listFiles returns them.
	 */
	public static void listAllFiles(String directory, DefaultMutableTreeNode parent, Boolean recursive) {
		File[] children = new File(directory).listFiles();
		// diretório inexistente ou ilegível
		if (children == null) {
			return;
		}
		for (int i = 0; i < children.length; i++) {
			
			DefaultMutableTreeNode node = new DefaultMutableTreeNode(children[i].getName());
			if(children[i].isDirectory() && recursive == true) {
				parent.add(node);
				listAllFiles(children[i].getPath(), node, recursive);
			}
			else if(children[i].isDirectory() == false) {
				parent.add(node);
			}
		}
	}

}
