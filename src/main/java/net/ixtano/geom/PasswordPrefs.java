/*
 * Wraps the default SharedPreferences with typed getters and committing setters, and keeps the
 * keyboard password, the gesture password and password-recovery details. Saving a password first
 * commits it to preferences, then writes it to SecureStore. The && skips the SecureStore write
 * when the commit fails. saveFindPassInfo reads the question, answer and email back from
 * preferences, so their setters must run first for the store to get current values.
 */
package net.ixtano.geom;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import net.ixtano.common.app.Logger;
import net.ixtano.privacy.data.TextTriple;

public class PasswordPrefs {
	private SharedPreferences prefs;
	private SecureStore keyStore;
	/**
	 * Preference key for the keyboard password, fixed in the constructor.
	 */
	private final String passwordKey;

	public PasswordPrefs(Context context) {
		this.passwordKey = "com.hiprivacy.password";
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		keyStore = new SecureStore(context);
	}

	public int getInt(String key, int defValue) {
		return prefs.getInt(key, defValue);
	}

	public long getLong(String key, long defValue) {
		return prefs.getLong(key, defValue);
	}

	/**
	 * Returns "" when no keyboard password has been saved.
	 */
	public String getKeyPassword() {
		return prefs.getString(this.passwordKey, 
				"");
	}

	public String getString(String key, String defValue) {
		return prefs.getString(key, defValue);
	}

	public void saveKeyPassword(String password) {
		// Only the debug log depends on isStored; the caller learns nothing. If the commit fails,
		// SecureStore is not written.
		boolean isStored = prefs.edit().putString(this.passwordKey, password)
				.commit()
				&& keyStore.savePassword(password);
		if (isStored) {
			Logger.debug("keypwd write to xml", "success");
		}
	}
	
	public boolean getBoolean(String key, boolean defValue) {
		return prefs.getBoolean(key, defValue);
	}
	
	public String getGesturePassword() {
		return prefs.getString("gesturepwd",
				"");
	}

	public void saveGesturePassword(String password) {
		// Same two-step write as saveKeyPassword, under the "gesturepwd" key and the secondary
		// slot of SecureStore.
		boolean isStored = prefs.edit()
				.putString("gesturepwd", password)
				.commit()
				&& keyStore.saveSecondaryPassword(password);
		if (isStored) {
			Logger.debug("gespwd write to xml ", "success");
		}
	}
	
	

	/**
	 * Each put commits synchronously and returns whether the value reached storage.
	 */
	public boolean putInt(String key, int val) {
		return prefs.edit().putInt(key, val).commit();
	}

	public boolean putLong(String key, long val) {
		return prefs.edit().putLong(key, val).commit();
	}

	public boolean putString(String key, String val) {
		return prefs.edit().putString(key, val).commit();
	}

	public boolean putBoolean(String key, boolean val) {
		return prefs.edit().putBoolean(key, val).commit();
	}
	
	
	public boolean saveFindPassInfo() {
		// The triple holds the question first, the answer second and the email third.
		TextTriple tt = new TextTriple();
		tt.setSecond(getFindPassAnswer());
		tt.setThird(getFindPassEmail());
		tt.setFirst(getFindPassQuestion());
		
		return keyStore.saveEvidence(tt);
	}
	public boolean setFindPassQuestion(String question) {
		
		return prefs.edit().putString("findpass_question", question).commit();
	}

	public String getFindPassQuestion() {
		return prefs.getString("findpass_question", "");
	}
	
	public boolean setFindPassAnswer(String answer) {
		return prefs.edit().putString("findpass_answer", answer).commit();
	}
	
	public String getFindPassAnswer() {
		return prefs.getString("findpass_answer", "");
	}
	
	public boolean setFindPassEmail(String email) {
		return prefs.edit().putString("findpass_email", email).commit();
	}
	
	public String getFindPassEmail() {
		return prefs.getString("findpass_email", "");
	}
	
}
