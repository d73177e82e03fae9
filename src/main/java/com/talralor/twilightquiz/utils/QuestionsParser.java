/*
 * Builds QuestionModel objects from SAX events. startElement clears the text buffer and opens a
 * new model on each question tag. characters collects text, which may arrive in several chunks.
 * endElement stores the trimmed text in the current model according to the tag, and the closing
 * question tag adds that model to the list.
 */
package com.talralor.twilightquiz.utils;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads &lt;question level="N" src="drawable"&gt; elements holding &lt;text&gt;, &lt;correct&gt; and
 * &lt;wrong&gt; answers.
 */
public class QuestionsParser extends DefaultHandler {

	private final ArrayList<QuestionModel> questions = new ArrayList<QuestionModel>();
	private final StringBuilder chars = new StringBuilder();
	private QuestionModel question;

	public ArrayList<QuestionModel> getQuestions() {
		return questions;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		chars.setLength(0);
		if (qName.equals("question")) {
			question = new QuestionModel();
			// A question without a numeric level makes parseInt throw, which ends the parse.
			question.level = Integer.parseInt(attributes.getValue("level"));
			// src stays "" when the attribute is absent, which marks a text question.
			if (attributes.getValue("src") != null) {
				question.src = attributes.getValue("src");
			}
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		chars.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		String value = chars.toString().trim();
		if (qName.equals("text")) {
			question.text = value;
		} else if (qName.equals("correct")) {
			question.correct = value;
		} else if (qName.equals("wrong")) {
			question.wrong.add(value);
		} else if (qName.equals("question")) {
			questions.add(question);
		}
	}
}
