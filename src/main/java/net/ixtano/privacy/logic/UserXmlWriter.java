/*
 * Serializes user security data to XML strings and stores a string as an encrypted file.
 * toQuestionXml writes a question, answer and email from a TextTriple, and toPasswordXml writes
 * keyboard and gesture passwords from a UserInfo; both produce an outer user element wrapping a
 * user element with id 1. writeXmlFile writes the string to a fixed temporary file in
 * AppConfig.DATA_DIR, encrypts it to the target name with EncryptedArchive and deletes the
 * temporary file.
 */
package net.ixtano.privacy.logic;

import android.util.Xml;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.StringWriter;

import net.ixtano.geom.AppConfig;
import net.ixtano.geom.EncryptedArchive;
import net.ixtano.privacy.data.TextTriple;
import net.ixtano.privacy.data.UserInfo;

import org.xmlpull.v1.XmlSerializer;

public class UserXmlWriter {

	/**
	 * ID_TAG is written as an attribute of the inner user element; the other constants are element
	 * names.
	 */
	public static final String USER_TAG = "user";

	public static final String ID_TAG = "id";

	public static final String QUESTION_TAG = "question";

	public static final String ANSWER_TAG = "answer";

	public static final String EMAIL_TAG = "email";

	public static final String GESTURE_PWD_TAG = "gesturepwd";

	public static final String KEYBOARD_PWD_TAG = "keyboardpwd";

	public String toQuestionXml(TextTriple user) {

		XmlSerializer serializer = Xml.newSerializer();
		StringWriter writer = new StringWriter();
		try {
			serializer.setOutput(writer);

			serializer.startDocument("UTF-8", null);
			serializer.startTag("", UserXmlWriter.USER_TAG);
			serializer.startTag("", UserXmlWriter.USER_TAG);
			serializer.attribute("", UserXmlWriter.ID_TAG, "1");

			serializer.startTag("", UserXmlWriter.QUESTION_TAG);
			// getFirst, getSecond and getThird fill question, answer and email in that order.
			serializer.text(user.getFirst());
			serializer.endTag("", UserXmlWriter.QUESTION_TAG);

			serializer.startTag("", UserXmlWriter.ANSWER_TAG);
			serializer.text(user.getSecond());
			serializer.endTag("", UserXmlWriter.ANSWER_TAG);

			serializer.startTag("", UserXmlWriter.EMAIL_TAG);
			serializer.text(user.getThird());
			serializer.endTag("", UserXmlWriter.EMAIL_TAG);

			serializer.endTag("", UserXmlWriter.USER_TAG);
			serializer.endTag("", UserXmlWriter.USER_TAG);

			serializer.endDocument();

			return writer.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public String toPasswordXml(UserInfo user) {

		String gesturePwd;
		String keyboardPwd;

		// getSecond feeds the gesture password and getFirst the keyboard password; a null or
		// whitespace-only value is written as a single space, so each element always holds text.
		if (user.getSecond() == null || user.getSecond().trim().length() == 0) {
			gesturePwd = " ";
		} else {
			gesturePwd = user.getSecond();
		}

		if (user.getFirst() == null || user.getFirst().trim().length() == 0) {
			keyboardPwd = " ";
		} else {
			keyboardPwd = user.getFirst();
		}
		XmlSerializer serializer = Xml.newSerializer();
		StringWriter writer = new StringWriter();
		try {
			serializer.setOutput(writer);

			serializer.startDocument("UTF-8", null);
			serializer.startTag("", UserXmlWriter.USER_TAG);

			serializer.startTag("", UserXmlWriter.USER_TAG);
			serializer.attribute("", UserXmlWriter.ID_TAG, "1");

			serializer.startTag("", UserXmlWriter.KEYBOARD_PWD_TAG);
			serializer.text(keyboardPwd);
			serializer.endTag("", UserXmlWriter.KEYBOARD_PWD_TAG);

			serializer.startTag("", UserXmlWriter.GESTURE_PWD_TAG);
			serializer.text(gesturePwd);
			serializer.endTag("", UserXmlWriter.GESTURE_PWD_TAG);

			serializer.endTag("", UserXmlWriter.USER_TAG);
			serializer.endTag("", UserXmlWriter.USER_TAG);

			serializer.endDocument();

			return writer.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public boolean writeXmlFile(String filename, String content) {
		boolean isOk = true;
		FileOutputStream output;
		try {
			// The plain XML goes to the temporary path first because the encryptor reads from one
			// file path and writes to another.
			output = new FileOutputStream(AppConfig.DATA_DIR + ".xmltemp.temp");
			output.write(content.getBytes());
			output.close();
			try {
				new EncryptedArchive("ARCHIVE_KEY_PLACEHOLDER").encryptFile(AppConfig.DATA_DIR + ".xmltemp.temp", filename);
			} catch (Exception e) {
				// An encryption failure sets isOk false, yet the temporary file is still removed
				// in finally.
				isOk = false;
				e.printStackTrace();
			}
		} catch (FileNotFoundException e) {
			isOk = false;
			e.printStackTrace();
		} catch (IOException e) {
			isOk = false;
			e.printStackTrace();
		} finally {
			// Runs whether writing or encryption succeeded or failed, so the plain XML is not left
			// on disk after a normal return.
			new File(AppConfig.DATA_DIR + ".xmltemp.temp").delete();
		}
		return isOk;
	}

}
