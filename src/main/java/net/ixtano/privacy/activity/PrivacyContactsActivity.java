/*
 * Shows the privacy contacts list and routes the user's actions through list dialogs. The add
 * button opens the edit screen in add mode, the import button offers import types, and settings
 * opens preferences. A tap offers edit choices and a long press offers another option set, and
 * both item handlers store the row's CallLogItem tag in selectedContact before showing a dialog,
 * so the field names the row the open dialog belongs to. Option arrays are loaded once in
 * initView, and the list reads from a managed cursor over PrivacyContactsProvider.
 */
package net.ixtano.privacy.activity;

import android.app.Dialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.umeng.a.b_2;

import net.ixtano.geom.ActivityMonitor;
import net.ixtano.geom.AlertUtils;
import net.ixtano.core.util.DialogBuilder;
import net.ixtano.privacy.adapter.PrivacyOperAdapter;
import net.ixtano.privacy.data.CallLogDao;
import net.ixtano.privacy.data.CallLogItem;
import net.ixtano.privacy.data.ContactResolver;
import net.ixtano.privacy.data.PrivacySmsDao;
import net.ixtano.privacy.R;
import net.ixtano.privacy.logic.PrivacyHelper;
import net.ixtano.privacy.logic.PrivacySpaceLogic;
import net.ixtano.privacy.provider.PrivacyContactsProvider;

public class PrivacyContactsActivity extends ListActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    DialogBuilder dialogBuilder;
    CallLogItem selectedContact;
    ContactResolver privacyDao;
    PrivacySpaceLogic privacyLogic;
    CallLogDao callDao;
    PrivacySmsDao smsDao;
    Cursor cursor;
    /**
     * Labels for the three list dialogs; a dialog click listener receives the index of the chosen
     * label.
     */
    private String[] longClickOptions;
    private String[] addOptions;
    private String[] itemClickOptions;

    /**
     * One field is reused for every dialog shown, so it always refers to the most recent one.
     */
    Dialog dialog;
    private ListAdapter contactAdapter;

    private void initView() {
        ListView listView = getListView();
        dialogBuilder = new DialogBuilder(this);
        privacyDao = new ContactResolver(this);
        callDao = new CallLogDao(this);
        smsDao = new PrivacySmsDao(this);

        privacyLogic = new PrivacySpaceLogic(this);

        longClickOptions = getResources().getStringArray(R.array.array_privacy_contacts_longclick);
        addOptions = getResources().getStringArray(R.array.array_privacy_contacts_importtype);

        itemClickOptions = getResources().getStringArray(R.array.array_privacy_contacts_modifytype);

        findViewById(R.id.nav_add_contact_btn).setOnClickListener(this);
        findViewById(R.id.nav_import_btn).setOnClickListener(this);
        findViewById(R.id.nav_settings).setOnClickListener(this);

        listView.setOnItemClickListener(this);

        // Null arguments return every contact row in the provider's default order.
        cursor = getContentResolver().query(PrivacyContactsProvider.CONTENT_URI, null, null, null,
                null);
        startManagingCursor(cursor);

        contactAdapter = new PrivacyOperAdapter(this, cursor);
        setListAdapter(contactAdapter);

        getListView().setOnItemLongClickListener(this);
    }

    public void onClick(View view) {
        // A new Bundle is made on each click, but only the add-contact case fills it.
        Bundle bundle = new Bundle();

        switch (view.getId()) {
            case R.id.nav_add_contact_btn:
                // A true addnewContacts value puts PrivacyContactsModifyActivity in add mode,
                // where it does not read a ContactBundle.
                bundle.putBoolean("addnewContacts", true);

                ActivityMonitor.startWithExtras(getApplicationContext(), PrivacyContactsModifyActivity.class,
                        bundle);
                break;
            case R.id.nav_import_btn:
                dialog = dialogBuilder.createListDialog(getString(R.string.privacy_contacts_add), addOptions,
                        addListener);
                dialog.show();
                break;
            case R.id.nav_settings:
                ActivityMonitor.start(getApplicationContext(), PrivacyPrefActivity.class);
                break;

        }
    }

    private android.content.DialogInterface.OnClickListener longClickListener = new PrivacyContactsDialogListener(
            this);

    private android.content.DialogInterface.OnClickListener itemClickListener = new PrivacyContactsEditListener(
            this);

    DialogInterface.OnClickListener smsRecoverListener = new PrivacyContactsSmsRecoverListener(this);

    DialogInterface.OnClickListener callRecoverListener = new PrivacyContactsCallRecoverListener(this);

    DialogInterface.OnClickListener recoverListener = new PrivacyContactsRecoverListener(this);

    private android.content.DialogInterface.OnClickListener addListener = new PrivacyContactsImportListener(
            this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PrivacyHelper.useLowResOptions();
        
        setContentView(R.layout.privacy_space_contacts_list);

        initView();
    }

    public void onItemClick(AdapterView parent, View v, int position, long id) {

        // The row's tag must be a CallLogItem; the tap dialog and the long-press dialog both rely
        // on selectedContact being set first.
        selectedContact = (CallLogItem) v.getTag();
        dialog = dialogBuilder.createListDialog("", itemClickOptions, itemClickListener);
        dialog.show();
    }

    public boolean onItemLongClick(AdapterView parent, View v, int position, long id) {

        AlertUtils.vibrate(this);
        selectedContact = (CallLogItem) v.getTag();
        dialog = dialogBuilder
                .createListDialog("", longClickOptions,
                        longClickListener);
        dialog.show();

        // Returning true consumes the long press, so onItemClick does not also run for it.
        return true;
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
