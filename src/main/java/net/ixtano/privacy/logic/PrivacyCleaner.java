/*
 * Clears on-device privacy traces chosen by an integer type code: call log rows by call type,
 * contact frequency counters, recent search suggestions of several provider authorities, browser
 * history and searches, and the clipboard. clearTypes feeds each code into clearByType.
 * clearByType's switch sends the code to deleteCallLog, resetContactFrequency, a
 * SearchRecentSuggestions clearHistory, a delete on a URI from getSuggestionsUri, or a platform
 * call. getTypeName maps the same twelve codes to display strings, so both switches must change
 * together when a code is added. Every operation goes through the Context given to the
 * constructor.
 */
package net.ixtano.privacy.logic;

import android.content.ContentValues;
import android.content.Context;
import android.content.SearchRecentSuggestionsProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.Browser;
import android.provider.CallLog;
import android.provider.Contacts;
import android.provider.SearchRecentSuggestions;
import android.text.ClipboardManager;

import java.util.ArrayList;
import java.util.List;

import net.ixtano.common.app.Logger;
import net.ixtano.privacy.R;

/**
 * 
 * 用于进行隐私的清除
 * 
 */
public class PrivacyCleaner {

	/**
	 * Supplies the content resolver, package manager, system services and string resources for
	 * every operation; it is set once in the constructor.
	 */
	private Context context;

	/**
	 * Type codes run 0 to 4 for call log and contact data, 10 to 14 for search suggestions, 20 for
	 * the browser and 30 for the clipboard; the switches match exact values only. Being final with
	 * constant initializers is what lets them serve as case labels.
	 */
	private final int INCOMING_CALL_LOG = 0;

	private final int OUTGOING_CALL_LOG = 1;

	private final int MISSED_CALL_LOG = 2;

	private final int REJECTED_CALL_LOG = 3;

	private final int CONTACT_FREQUENCY = 4;

	private final int GOOGLE_MAPS_HISTORY = 10;

	private final int MARKET_SEARCH_HISTORY = 11;

	private final int GMAIL_SEARCH_HISTORY = 12;

	private final int GOOGLE_EARTH_HISTORY = 13;

	private final int GTALK_SEARCH_HISTORY = 14;

	private final int BROWSER_HISTORY = 20;

	private final int CLIPBOARD = 30;

	/**
	 * Creates a new instance.
	 * 
	 * @param context
	 */
	public PrivacyCleaner(Context context) {
		this.context = context;
	}

	/**
	 * Reset Contact frequency.
	 */
	@SuppressWarnings("unused")
	public int resetContactFrequency() {
		int result = 0;
		// From API level 5 the newer contacts provider is used: one bulk update zeroes both
		// counters on every contact whose times_contacted is above 0, and result gets the changed
		// row count.
		if (Build.VERSION.SDK_INT >= 5) {
			Uri allcontacts = Uri.parse("content://com.android.contacts/contacts");
			ContentValues values = new ContentValues();
			values.clear();
			values.put("times_contacted", 0);
			values.put("last_time_contacted", 0);
			result = context.getContentResolver().update(allcontacts, values, "times_contacted > 0", null);
		} else {

			Uri cUri = Contacts.People.CONTENT_URI;
			List<Integer> idList = new ArrayList<Integer>();
			int i = 0;
			String[] projection = { Contacts.People._ID };
			// Older releases first collect the IDs of people whose count is above 0 or whose last
			// contact time is not 0, then update each person URI separately after the cursor is
			// closed.
			Cursor mCur = context.getContentResolver().query(cUri, projection, Contacts.People.TIMES_CONTACTED + " > 0" + " OR "
					+ Contacts.People.LAST_TIME_CONTACTED + " != " + 0, null, null);

			if (mCur.moveToFirst()) {
				do {
					Integer personId = mCur.getInt(mCur.getColumnIndex(Contacts.People._ID));
					idList.add(personId);
				} while (mCur.moveToNext());
			}
			mCur.close();

			for (i = 0; i < idList.size(); i++) {
				// Each person is updated once; a person deleted meanwhile changes no row.
				Uri personUri = Uri.withAppendedPath(cUri, ((Integer) idList.get(i)).toString());
				ContentValues values = new ContentValues();
				values.clear();
				values.put(Contacts.People.TIMES_CONTACTED, 0);
				values.put(Contacts.People.LAST_TIME_CONTACTED, 0);

				context.getContentResolver().update(personUri, values, null, null);
			}
		}
		// On the older path result stays 0, because the per-person update counts are not added to
		// it.
		return result;
	}

	/**
	 * Deletes CallLog
	 * 
	 * @param type
	 *            call_type
	 */
	public int deleteCallLog(int type) {
		// Reads every call log row newest first, then issues one delete per row filtered by both
		// the requested type and that row's _id, so rows of other types match nothing and remain.
		Cursor cursor = context.getContentResolver().query(CallLog.Calls.CONTENT_URI, new String[] { CallLog.Calls._ID, CallLog.Calls.NUMBER, CallLog.Calls.TYPE },
				null, null, CallLog.Calls.DATE + " DESC");
		int result = 0;
		while (cursor.moveToNext()) {
			String id = cursor.getString(cursor.getColumnIndex(CallLog.Calls._ID));
			// result is overwritten on each pass, so the method returns the count of the last
			// delete only; for example rows read with types 1, 2, 1 and type 1 give counts 1, 0, 1
			// and return 1.
			result = context.getContentResolver().delete(CallLog.Calls.CONTENT_URI, "type=" + type + " and " + "_id=" + id, null);
		}
		// With an empty call log the loop never runs and 0 is returned.
		cursor.close();
		return result;
	}

	/**
	 * Runs clearByType for each code in list order and discards the boolean results; an empty list
	 * does nothing, and a null list throws on size().
	 */
	public void clearTypes(List<Integer> types) {
		int size = types.size();
		if (size > 0) {
			for (int i = 0; i < size; i++) {
				clearByType(types.get(i));
			}
		}
	}

	/**
	 * @param type
	 *            ，要清除的类型
	 */
	public boolean clearByType(int type) {
		// flag becomes false only when reporting a caught exception itself throws; a clear that
		// fails and is logged still returns true, and an unknown code falls to default and returns
		// true.
		boolean flag = true;

		switch (type) {
		case INCOMING_CALL_LOG:
			try {
				// The constants used in this class, 0 to 3, are mapped here to the call type
				// values 1, 2, 3 and 5 that deleteCallLog matches.
				deleteCallLog(1);
			} catch (Exception e) {
				try {
					System.out.println(e.toString());
				} catch (Exception e1) {
					flag = false;
				}
			}
			break;
		case OUTGOING_CALL_LOG:
			try {
				deleteCallLog(2);
			} catch (Exception e) {
				try {
					System.out.println(e.toString());
				} catch (Exception e1) {
					flag = false;
				}
			}
			break;
		case MISSED_CALL_LOG:
			try {
				deleteCallLog(3);
			} catch (Exception e) {
				try {
					System.out.println(e.toString());
				} catch (Exception e1) {
					flag = false;
				}
			}
			break;
		case REJECTED_CALL_LOG:
			try {
				deleteCallLog(5);
				Logger.debug("Activity", "TYPE_CALL_REJECTED");
			} catch (Exception e) {
				try {
					Logger.debug("Activity", "TYPE_CALL_REJECTED" + e.toString());
				} catch (Exception e1) {
					flag = false;
				}
			}
			break;

		case CONTACT_FREQUENCY:
			// 电话联系人频率清除
			try {
				resetContactFrequency();
				Logger.debug("Activity", "TYPE_PHONECALL_FAVTAB");
			} catch (Exception e) {
				try {
					Logger.debug("Activity", "TYPE_PHONECALL_FAVTAB" + e.toString());
				} catch (Exception e1) {
					flag = false;
				}
			}
			break;
		case GOOGLE_MAPS_HISTORY: // GoogleMap搜索清除
			try {
				// SearchRecentSuggestions is built for one provider authority in query-only mode,
				// and clearHistory removes that authority's stored suggestions; any exception, for
				// example when the provider is not present, is caught and logged below.
				SearchRecentSuggestions mapSuggestions = new SearchRecentSuggestions(this.context, "com.google.android.maps.SearchHistoryProvider", SearchRecentSuggestionsProvider.DATABASE_MODE_QUERIES);
				mapSuggestions.clearHistory();
				Logger.debug("Activity", "TYPE_GOOGLEMAP_SEARCH_HISTORY");
			} catch (Exception e) {
				try {
					Logger.debug("Activity", "TYPE_GOOGLEMAP_SEARCH_HISTORY" + e.toString());
				} catch (Exception e1) {
					flag = false;
				}
			}
			break;
		case MARKET_SEARCH_HISTORY: // Market搜索清除
			try {
				// Unlike the other search cases, this URI comes from scanning installed providers;
				// when no market provider matches it is null, and any exception from the delete is
				// swallowed with no log, leaving flag true.
				Uri uri = getSuggestionsUri(MARKET_SEARCH_HISTORY);
				context.getContentResolver().delete(uri, null, null);
			} catch (Exception e) {
			}
			break;
		case GMAIL_SEARCH_HISTORY:
			// Gmail搜索清除
			try {
				SearchRecentSuggestions suggestions = new SearchRecentSuggestions(this.context, "com.google.android.gmail.SuggestionProvider", SearchRecentSuggestionsProvider.DATABASE_MODE_QUERIES);
				suggestions.clearHistory();
				Logger.debug("Activity", "TYPE_GMAIL_SEARCH_HISTORY");
			} catch (Exception e) {
				try {
					Logger.debug("Activity", "TYPE_GMAIL_SEARCH_HISTORY" + e.toString());
				} catch (Exception e1) {
					flag = false;
				}
			}
			break;
		case GOOGLE_EARTH_HISTORY:
			// Google Earth搜索清除
			try {
				SearchRecentSuggestions suggestions = new SearchRecentSuggestions(this.context, "com.google.earth.SuggestionProvider", SearchRecentSuggestionsProvider.DATABASE_MODE_QUERIES);
				suggestions.clearHistory();
				Logger.debug("Activity", "TYPE_GOOGLE_EARTH_SEARCH_HISTORY");
			} catch (Exception e) {
				try {
					Logger.debug("Activity", "TYPE_GOOGLE_EARTH_SEARCH_HISTORY" + e.toString());
				} catch (Exception e1) {
					flag = false;
				}
			}
			break;
		case GTALK_SEARCH_HISTORY:
			// GTALK搜索清除
			try {
				SearchRecentSuggestions suggestions = new SearchRecentSuggestions(this.context, "com.google.android.talk.SuggestionProvider", SearchRecentSuggestionsProvider.DATABASE_MODE_QUERIES);
				suggestions.clearHistory();
				Logger.debug("Activity", "TYPE_GTALK_SEARCH_HISTORY");
			} catch (Exception e) {
				try {
					Logger.debug("Activity", "TYPE_GTALK_SEARCH_HISTORY" + e.toString());
				} catch (Exception e1) {
					flag = false;
				}
			}
			break;
		case BROWSER_HISTORY:
			// 浏览器历史和页面数据清除
			try {
				// Clears both visited-page history and saved searches through the platform Browser
				// provider; exceptions here are swallowed without logging.
				Browser.clearHistory(context.getContentResolver());
				Browser.clearSearches(context.getContentResolver());
			} catch (Exception e) {
			}
			break;
		case CLIPBOARD:
			// 剪贴板清除
			try {
				ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
				// The clipboard content is replaced by an empty string through the older text
				// ClipboardManager cast from the clipboard service.
				clipboard.setText("");

				System.out.println("TYPE_CLIPBOARD");
			} catch (Exception e) {
				try {
					System.out.println("TYPE_CLIPBOARD" + e.toString());
				} catch (Exception e1) {
					flag = false;
				}
			}
			break;
		default:
			break;
		}
		return flag;
	}

	/**
	 * Maps each type code to its localized menu label through string resources; an unknown code
	 * gives an empty string.
	 */
	public String getTypeName(int type) {
		String result = "";
		switch (type) {
		case INCOMING_CALL_LOG:
			result = context.getString(R.string.menu_call_inlog);
			break;
		case OUTGOING_CALL_LOG:
			result = context.getString(R.string.menu_call_outlog);
			break;
		case MISSED_CALL_LOG:
			result = context.getString(R.string.menu_call_missedlog);
			break;
		case REJECTED_CALL_LOG:
			result = context.getString(R.string.menu_call_rejectedlog);
			break;
		case CONTACT_FREQUENCY:
			result = context.getString(R.string.menu_call_freq);
			break;
		case GOOGLE_MAPS_HISTORY:
			result = context.getString(R.string.menu_map_search);
			break;
		case MARKET_SEARCH_HISTORY:
			result = context.getString(R.string.menu_market_search);
			break;
		case GOOGLE_EARTH_HISTORY:
			result = context.getString(R.string.menu_google_earth);
			break;
		case GMAIL_SEARCH_HISTORY:
			result = context.getString(R.string.menu_gmail_search);
			break;
		case GTALK_SEARCH_HISTORY:
			// GTALK搜索清除
			result = context.getString(R.string.menu_gtalk_search);
			break;
		case BROWSER_HISTORY:
			result = context.getString(R.string.menu_browser_history);
			break;
		case CLIPBOARD:
			result = context.getString(R.string.menu_clipboard);
			break;
		default:
			break;
		}
		return result;
	}

	/**
	 * Lists every content provider on the device, since a null process name matches all processes,
	 * and compares each provider class name with the known suggestion providers for the requested
	 * type, building a fixed content URI on a match. The loop does not stop early, so a later
	 * match overwrites an earlier one; no match, or a type other than the two handled, returns
	 * null. Within this class only the market branch of clearByType calls it.
	 */
	public Uri getSuggestionsUri(int type) {
		Uri recentUri = null;
		PackageManager pm = context.getPackageManager();
		List<ProviderInfo> providers = pm.queryContentProviders(null, 0, 0);
		ProviderInfo pro = null;
		for (int i = 0; i < providers.size(); i++) {
			pro = providers.get(i);
			Logger.debug("provider", "getProvider" + pro.name);
			switch (type) {
			case GOOGLE_MAPS_HISTORY:
				if (pro.name.equals("com.google.googlenav.suggest.android.SuggestProvider")) {
					recentUri = Uri.parse("content://com.google.android.maps.SearchHistoryProvider/suggestions");
				}
				break;
			case MARKET_SEARCH_HISTORY:
				if (pro.name.equals("com.android.vending.SuggestionsProvider")) {
					recentUri = Uri.parse("content://com.android.vending.SuggestionsProvider/suggestions");
					Logger.debug("Activity", "getProvider market provider" + pro.name);
				} else if (pro.name.equals("com.google.android.finsky.providers.RecentSuggestionsProvider")) {
					recentUri = Uri.parse("content://com.google.android.finsky.RecentSuggestionsProvider/suggestions");
					Logger.debug("Activity", "getProvider market provider" + pro.name);
				}
			// The market case has no break and runs into default, which only breaks, so the result
			// is the same.
			default:
				break;
			}
		}
		return recentUri;
	}
}
