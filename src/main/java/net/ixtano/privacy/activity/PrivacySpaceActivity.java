package net.ixtano.privacy.activity;

import android.app.Activity;
import android.app.ListActivity;
import android.app.TabActivity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.CursorAdapter;
import android.widget.ListAdapter;
import android.widget.TabHost;

import com.umeng.a.b_2;

import net.ixtano.privacy.R;

/**
 * The privacy space: the hidden SMS, calls and contacts as tabs. The extra "tabsindex" picks the
 * open tab (0 SMS, 1 calls, 2 contacts); the other extras, the password flag among them, are
 * handed on to each tab's screen.
 */
public class PrivacySpaceActivity extends TabActivity {

    private SpaceRefreshReceiver refreshReceiver = new SpaceRefreshReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TabHost tabHost = getTabHost();
        addTab(tabHost, "sms", R.string.string_privacy_sms, "PrivacySMSActivity");
        addTab(tabHost, "calls", R.string.string_privacy_calls, "PrivacyCallsActivity");
        addTab(tabHost, "contacts", R.string.string_privacy_contact, "PrivacyContactsActivity");
        tabHost.setCurrentTab(getIntent().getIntExtra("tabsindex", 0));

        // Sent when calls or SMS move into or out of the privacy space.
        registerReceiver(refreshReceiver, new IntentFilter("net.ixtano.privacyfinish.receiver"));
    }

    private void addTab(TabHost tabHost, String tag, int labelId, String screen) {
        Intent intent = new Intent().setClassName(this, getClass().getPackage().getName() + "." + screen);
        intent.putExtras(getIntent());
        tabHost.addTab(tabHost.newTabSpec(tag).setIndicator(getString(labelId)).setContent(intent));
    }

    /**
     * Reloads the list of the open tab.
     */
    void refresh() {
        Activity current = getCurrentActivity();
        if (current instanceof ListActivity) {
            ListAdapter adapter = ((ListActivity) current).getListAdapter();
            if (adapter instanceof CursorAdapter && ((CursorAdapter) adapter).getCursor() != null) {
                ((CursorAdapter) adapter).getCursor().requery();
            }
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        b_2.a(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        b_2.b(this);
    }
}
