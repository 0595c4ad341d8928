/*
 * A SAX handler that builds a list of UserInfo from <user> elements. It stores the text of a
 * nested keyboardpwd element as first and of gesturepwd as second. startDocument creates the list,
 * so getUsers returns null before parsing starts. currentTag holds the name of the element just
 * opened and is cleared at every end tag.
 */
package net.ixtano.geom;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import net.ixtano.privacy.data.UserInfo;

public class UserListParser extends DefaultHandler {
	private List<UserInfo> users;
	private String currentTag;
	private UserInfo currentUser;

	public List<UserInfo> getUsers() {
		return users;
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		if (currentUser != null) {
			// A parser may split one element's text into several chunks; each chunk is passed to
			// the setter separately.
			String data = new String(ch, start, length);
			if ("keyboardpwd".equals(currentTag)) {
				currentUser.setFirst(data);
			} else if ("gesturepwd".equals(currentTag)) {
				currentUser.setSecond(data);
			}
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		// A user is added only at its closing tag, and text outside any user is ignored because
		// currentUser is null there.
		if ("user".equals(qName)) {
			if (currentUser != null) {
				users.add(currentUser);
				currentUser = null;
			}
		}
		// Cleared after every end tag, so whitespace after </keyboardpwd> is not taken as the
		// password.
		currentTag = null;
	}
	
	@Override
	public void startDocument() {
		users = new ArrayList<UserInfo>();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		if ("user".equals(qName)) {
			currentUser = new UserInfo();
		}
		currentTag = qName;
	}
}
