/*
 * Parses XML input streams into lists with SAX: each static method builds a fresh parser, passes
 * the stream with a handler object to parse, then returns the list that handler collected.
 * parseUsers uses UserListParser and parseEntries uses EntryListParser; I/O, configuration and
 * parse errors propagate as the declared exceptions.
 */
package net.ixtano.privacy.logic;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import net.ixtano.lib.util.EntryListParser;
import net.ixtano.geom.UserListParser;

import org.xml.sax.SAXException;

public class XmlParser {

	public static List parseUsers(InputStream is) throws IOException, ParserConfigurationException, SAXException {
		SAXParserFactory spf = SAXParserFactory.newInstance();
		SAXParser sp = spf.newSAXParser();
		UserListParser userListParser = new UserListParser();
		// parse consumes the whole stream before the list is read from the handler.
		sp.parse(is, userListParser);
		return userListParser.getUsers();
	}

	public static List parseEntries(InputStream is) throws IOException, ParserConfigurationException, SAXException {
		SAXParserFactory spf = SAXParserFactory.newInstance();
		SAXParser sp = spf.newSAXParser();
		EntryListParser entryParser = new EntryListParser();
		sp.parse(is, entryParser);
		return entryParser.getEntries();
	}
}
