/*
 * SAX handler that collects one TextTriple per user element, with question, answer and email text
 * filling its first, second and third slots. The list exists only after startDocument, so
 * getEntries is null until a parse has begun.
 */
package net.ixtano.lib.util;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import net.ixtano.privacy.data.TextTriple;

/**
 * Reads the question, answer and e-mail list that UserXmlWriter.toQuestionXml writes, the way
 * geom/UserListParser reads the password list.
 */
public class EntryListParser extends DefaultHandler {
	private List<TextTriple> entries;
	private String currentTag;
	private TextTriple currentEntry;

	public List<TextTriple> getEntries() {
		return entries;
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		// Text outside a user element is ignored, and inside one only the three known tags are
		// kept. So <user><question>Q</question><answer>A</answer><email>E</email></user> gives (Q,
		// A, E).
		if (currentEntry != null) {
			String data = new String(ch, start, length);
			if ("question".equals(currentTag)) {
				currentEntry.setFirst(data);
			} else if ("answer".equals(currentTag)) {
				currentEntry.setSecond(data);
			} else if ("email".equals(currentTag)) {
				currentEntry.setThird(data);
			}
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		if ("user".equals(qName)) {
			if (currentEntry != null) {
				// A triple is added only when its user element closes, with whichever fields were
				// found; missing ones stay as TextTriple leaves them.
				entries.add(currentEntry);
				currentEntry = null;
			}
		}
		// Clearing the tag on every close stops the whitespace between elements from overwriting
		// the field just read.
		currentTag = null;
	}

	@Override
	public void startDocument() {
		entries = new ArrayList<TextTriple>();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		if ("user".equals(qName)) {
			currentEntry = new TextTriple();
		}
		currentTag = qName;
	}
}
