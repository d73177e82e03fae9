package com.talralor.twilightquiz.utils;

import java.util.ArrayList;

/**
 * One question of res/raw/questions.xml; QuestionsParser fills it.
 */
public class QuestionModel {

	String text = "";
	String src = "";
	String correct = "";
	ArrayList<String> wrong = new ArrayList<String>();
	int level;

	public String getText() {
		return text;
	}

	/** "" for a text question, else the name of a drawable. */
	public String getSrc() {
		return src;
	}

	public String getCorrect() {
		return correct;
	}

	/** A copy: GameActivity removes answers from it while it fills the slots. */
	public ArrayList<String> getWrong() {
		return new ArrayList<String>(wrong);
	}

	public int getLevel() {
		return level;
	}
}
