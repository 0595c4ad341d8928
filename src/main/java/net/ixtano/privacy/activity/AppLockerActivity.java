/*
 * Lists installed apps for locking. onCreate starts AppScanTask on a background thread, which
 * reports each scanned app and its status through addAppInfo and setStatus. Both turn into
 * messages for LockerHandler on the UI thread. A tap builds a popup with three entries: open, the
 * lock toggle, and enable or disable. Their labels follow the lock and enabled state read at that
 * moment. Enabling or disabling runs on a fresh background thread through changeAppState.
 */
package net.ixtano.privacy.activity;

import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.ixtano.core.util.DialogBuilder;
import net.ixtano.geom.PackageUtils;
import net.ixtano.popup.ListPopup;
import net.ixtano.popup.MenuItem;
import net.ixtano.privacy.R;
import net.ixtano.privacy.adapter.FilterableItemAdapter;
import net.ixtano.privacy.data.AppInfo;
import net.ixtano.privacy.data.AppLockDao;

/**
 * The app-lock list: the installed apps with their lock marks; tapping one opens its action menu.
 */
public class AppLockerActivity extends BaseActivity {

	/**
	 * Backing list handed to the adapter; it starts empty and is filled as the scan reports apps.
	 */
	List<AppInfo> apps = new ArrayList<AppInfo>();
	FilterableItemAdapter adapter;
	AppLockDao lockDao;
	PackageManager packageManager;
	PackageUtils packageUtils;
	ListPopup actionPopup;
	List<Integer> clickedIds = new ArrayList<Integer>();
	DialogBuilder dialogs;
	AppLauncher appLauncher;
	private LockerHandler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.applock_list);
		setTitle(getString(R.string.str_title_applocker));
		packageManager = getPackageManager();
		lockDao = new AppLockDao(this);
		dialogs = new DialogBuilder(this);
		appLauncher = new AppLauncher(this);
		handler = new LockerHandler(this);

		adapter = new FilterableItemAdapter(this, R.layout.applock_list_item, apps);
		setListAdapter(adapter);
		getListView().setTextFilterEnabled(true);
		// Scan results reach the list only through addAppInfo and setStatus, never directly from
		// the scan thread.
		new Thread(new AppScanTask(this)).start();

		// Shown on each open while pref_prevent_lock_tips is false or missing.
		if (!prefs.getBoolean("pref_prevent_lock_tips", false)) {
			View tips = getLayoutInflater().inflate(R.layout.dialog_tips, null);
			((TextView) tips.findViewById(R.id.dialog_view_txt)).setText(R.string.str_prevent_start_tips);
			CheckBox cb = (CheckBox) tips.findViewById(R.id.dialog_view_cb);
			cb.setText(R.string.dialog_lock_app_cb);
			dialogs.createViewDialog(getString(R.string.str_title_applocker), tips, true, false,
					new PreventTipsClickListener(this, cb)).show();
		}
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// Indexes the adapter's own item list, which is what the clicked row position refers to.
		AppInfo app = (AppInfo) adapter.getItems().get(position);
		boolean lockOn = lockDao.isLocked(app.getPackageName());
		// Any setting other than DISABLED, the default state included, counts as enabled.
		boolean enabled = packageHelper.getApplicationEnabledSetting(this, app.getPackageName()) != PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
		// A new popup is built on each tap, anchored to the tapped row, so its labels match the
		// state read just above.
		actionPopup = new ListPopup(v);
		actionPopup.addItem(menuItem(R.string.applock_menu_open, new AppInfoClickListener(this, app)));
		actionPopup.addItem(menuItem(lockOn ? R.string.applock_state_off : R.string.applock_state_on,
				new LockToggleClickListener(this, lockOn, app)));
		actionPopup.addItem(menuItem(enabled ? R.string.applock_menu_disable : R.string.applock_menu_enable,
				new LockTipsClickListener(this, app, enabled)));
		actionPopup.show();
	}

	private MenuItem menuItem(int textId, View.OnClickListener listener) {
		MenuItem item = new MenuItem();
		item.setText(getString(textId));
		item.setListener(listener);
		return item;
	}

	/**
	 * The packages stored with lock state 1.
	 */
	List<String> getLockedPackages() {
		List<String> packages = new ArrayList<String>();
		// Lock state 1 is the locked value; each row's package comes from the packname column, and
		// getColumnIndexOrThrow throws if that column is absent.
		Cursor cursor = lockDao.queryByLockState(1);
		while (cursor.moveToNext()) {
			packages.add(cursor.getString(cursor.getColumnIndexOrThrow("packname")));
		}
		cursor.close();
		return packages;
	}

	/**
	 * Hands the app to the UI thread, which adds it to the list.
	 */
	void addAppInfo(int what, AppInfo app) {
		// The handler delivers the message on its own thread, so the scan thread can call this
		// with the app as the message object.
		handler.obtainMessage(what, app).sendToTarget();
	}

	void setStatus(int what) {
		handler.sendEmptyMessage(what);
	}

	/**
	 * Enables (lockOn false) or disables (lockOn true) the package through the root shell, off the
	 * UI thread.
	 */
	void changeAppState(boolean lockOn, String packageName) {
		// Each call starts its own thread, so quick repeated taps can run at the same time.
		new Thread(new LockStateRunnable(this, lockOn, packageName)).start();
	}
}
