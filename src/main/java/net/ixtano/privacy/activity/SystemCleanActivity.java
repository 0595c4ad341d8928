/*
 * Screen listing cleanable history categories in an expandable list of checkable items, built from
 * string arrays with matching icons. Tapping a child toggles its checkbox, and the title button
 * switches the adapter's select mode. The clean button builds a confirmation listing the selected
 * type names, whose Yes button is handled by SystemCleanClickListener. A PrivacyCleaner created in
 * initViews supplies those names, and onStop dismisses the progressDialog if it is still set.
 */
package net.ixtano.privacy.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;

import net.ixtano.common.app.ToastUtil;
import net.ixtano.privacy.R;
import net.ixtano.privacy.adapter.ExpandableCheckAdapter;
import net.ixtano.privacy.logic.PrivacyCleaner;

import java.text.SimpleDateFormat;

public class SystemCleanActivity extends BaseActivity implements View.OnClickListener, ExpandableListView.OnChildClickListener {

	ExpandableCheckAdapter adapter;

	private ExpandableListView listView;

	PrivacyCleaner cleaner;

	/**
	 * Icons per group, with 5, 5, 1 and 1 entries, paired by position with the group and child
	 * string arrays.
	 */
	private int[][] iconIds = { { R.drawable.calllog, R.drawable.internethistory, R.drawable.clipboard, R.drawable.broadcast, R.drawable.settings_line }, { R.drawable.smsicon, R.drawable.mms_icon, R.drawable.sdcardinfo, R.drawable.cache, R.drawable.recently_used }, { R.drawable.system_logs }, { R.drawable.app_leftovers } };

	ProgressDialog progressDialog;

	private void initViews() {
		String[] groups = getResources().getStringArray(R.array.array_history_items);
		String[][] childs = { getResources().getStringArray(R.array.array_callhistory_items), getResources().getStringArray(R.array.array_googlesoft_items), getResources().getStringArray(R.array.array_browser_history_items), getResources().getStringArray(R.array.array_system_history_items) };

		adapter = new ExpandableCheckAdapter(this, groups, childs, iconIds);

		listView = (ExpandableListView) this.getListView();
		listView.setBackgroundResource(R.drawable.system_bg);
		listView.setAdapter(adapter);
		listView.setOnChildClickListener(this);

		// Before any group is expanded, the visible item count equals the group count, so this
		// loop expands every group.
		int groupCount = listView.getCount();
		for (int i = 0; i < groupCount; i++) {
			listView.expandGroup(i);
		}

		cleaner = new PrivacyCleaner(this);
		findViewById(android.R.id.button1).setOnClickListener(this);
		findViewById(R.id.list_title_button).setOnClickListener(this);
		int childCount = 0;
		int groupsCount = adapter.getGroupCount();
		for (int i = 0; i < groupsCount; i++) {
			int count = adapter.getChildrenCount(i);
			childCount += count;
		}
		refreshLastCleanTime();
	}

	/**
	 * Builds the last-clean label from the app_system_clean_time preference, formatted as a
	 * year-month-day date.
	 */
	final void refreshLastCleanTime() {
		long lastClean = prefs.getLong("app_system_clean_time", 0);
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		String formatDate = format.format(lastClean);
		String lastTime = "";
		// A stored 0 means no clean has been recorded, so the no_time text is used instead of the
		// date.
		if (lastClean == 0) {
			lastTime = getString(R.string.no_time);
		} else {
			lastTime = formatDate;
		}
		new StringBuilder().append(getString(R.string.time_enter)).append(":").append(lastTime);
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		CheckBox checkBox = ((CheckBox) v.findViewById(R.id.cbox));
		if (checkBox != null) {
			checkBox.setChecked(!checkBox.isChecked());
		}
		// Returning true marks the click as handled.
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case android.R.id.button1:
			cleaner.getSuggestionsUri(0);
			// Nothing selected shows a toast and opens no dialog.
			int itemSize = adapter.getSelectedIds().size();
			StringBuilder builder = new StringBuilder();
			if (itemSize > 0) {
				for (int i = 0; i < itemSize; i++) {
					builder.append(cleaner.getTypeName(adapter.getSelectedIds().get(i))).append("\n");
				}
			} else {
				ToastUtil.showMessage(getApplicationContext(), R.string.clean_error);
				return;
			}
			// Drops the last newline and adds a question mark, for example two names A and B give
			// A, newline, B?.
			String text = builder.substring(0, builder.length() - 1) + '?';
			new AlertDialog.Builder(this).setMessage(text).setTitle(getString(R.string.make_sure_delete)).setPositiveButton(android.R.string.yes, new SystemCleanClickListener(this)).setNegativeButton(android.R.string.no, null).create().show();
			break;
		case R.id.list_title_button:
			adapter.setSelectMode(!adapter.isSelectMode());
			adapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.system_list_layout);
		setTitle(getString(R.string.system_clean));
		initViews();
	}

	@Override
	protected void onStop() {
		// Dismissing here keeps a progress dialog from staying attached after the activity stops.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		super.onStop();
	}
}
