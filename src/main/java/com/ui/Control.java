/*
 * Holds a question list and a current question; call initList before addQuestion and setQuestion
 * before removeAlternativa, since both fields start null.
 */
package com.ui;

import leca.modelo.Question;
import leca.modelo.QuestionList;

public class Control {
	QuestionList list;
	Question question;
	Language lang;
	
	
	
	public void initList(){
		list = new QuestionList();
	}
	public void addQuestion(Question question){
		this.list.addLista(question);
	}
	
	public void removeAlternativa(int indexAlt){
		question.Alternativas.removeAlternative(indexAlt);
	}

	public void setQuestion(Question question) {
		this.question = question;
		
	}
	

}
