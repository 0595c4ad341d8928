/*
 * Lists hidden messages as one row per private contact, newest first, from PrivacySMSProvider. The
 * static groupByPerson flag is set just before the query, because the talk screen sets it to false
 * for its own query. A tap opens PrivacySmsTalkActivity for the row's address. A long press stores
 * the row as selectedSms and shows the thread menu, whose listener acts on that row. The select
 * button toggles select mode, and the two bar buttons each show a confirm dialog that runs its
 * listener on OK.
 */
package net.ixtano.privacy.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import net.ixtano.core.util.DialogBuilder;
import net.ixtano.privacy.R;
import net.ixtano.privacy.adapter.SmsAdapter;
import net.ixtano.privacy.data.PrivacySms;
import net.ixtano.privacy.data.PrivacySmsDao;
import net.ixtano.privacy.logic.PrivacySpaceLogic;
import net.ixtano.privacy.provider.PrivacySMSProvider;

/**
 * The hidden SMS tab: one row per private contact's conversation; a tap opens the conversation and
 * a long press offers call, restore and delete of the whole conversation.
 */
public class PrivacySMSActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemLongClickListener {

    SmsAdapter smsAdapter;
    PrivacySmsDao smsDao;
    PrivacySpaceLogic systemSmsHelper;
    DialogBuilder dialogHelper;
    Cursor smsCursor;
    /**
     * Replaced on each long press; the item dialog's listener acts on this row.
     */
    PrivacySms selectedSms;
    String smsAddress;
    /**
     * Read by SmsRestoreAllClickListener as its person=? argument, so it must be set before that
     * listener runs.
     */
    String personId;

    private boolean selectMode = false;

    DialogInterface.OnClickListener restoreAllListener = new SmsRestoreAllClickListener(this);

    DialogInterface.OnClickListener groupDeleteListener = new SmsGroupDeleteClickListener(this);

    private DialogInterface.OnClickListener itemListener = new SmsItemDialogClickListener(this);

    private DialogInterface.OnClickListener restoreSelectedListener = new SmsRestoreSelectedClickListener(
            this);

    private DialogInterface.OnClickListener deleteSelectedListener = new SmsDeleteSelectedClickListener(
            this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_space_calllog_list);

        findViewById(R.id.showliststobtn_select_btn).setOnClickListener(this);
        findViewById(R.id.calllog_edit_bar_delete).setOnClickListener(this);
        findViewById(R.id.delete_all_btn).setOnClickListener(this);

        smsDao = new PrivacySmsDao(this);
        systemSmsHelper = new PrivacySpaceLogic(this);
        dialogHelper = new DialogBuilder(this);

        // The provider groups by person only while this flag is set; the adapter clears it.
        PrivacySMSProvider.groupByPerson = true;
        smsCursor = getContentResolver().query(PrivacySMSProvider.CONTENT_URI, null, null, null,
                "date desc");
        // Managed by the activity, which deactivates, requeries and finally closes it along with
        // its own lifecycle.
        startManagingCursor(smsCursor);
        smsAdapter = new SmsAdapter(this, smsCursor, true);
        setListAdapter(smsAdapter);
        getListView().setOnItemLongClickListener(this);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.showliststobtn_select_btn:
                // Entering select mode checks every row; leaving it clears them all.
                selectMode = !selectMode;
                smsAdapter.setSelectMode(selectMode);
                smsAdapter.selectAll(selectMode);
                smsAdapter.notifyDataSetChanged();
                break;
            case R.id.calllog_edit_bar_delete:
                // Each confirm dialog runs the listener passed to it only when the user presses
                // OK.
                dialogHelper.createConfirmDialog(getString(R.string.str_warn),
                        getString(R.string.str_sms_message_del_msg), restoreSelectedListener).show();
                break;
            case R.id.delete_all_btn:
                dialogHelper.createConfirmDialog(getString(R.string.str_warn),
                        getString(R.string.str_sms_group_del_msg), deleteSelectedListener).show();
                break;
        }
    }

    public boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
        // The row view's tag is read as the PrivacySms behind that row.
        selectedSms = (PrivacySms) view.getTag();
        dialogHelper.createListDialog("",
                getResources().getStringArray(R.array.array_privacy_sms_thread_longclick),
                itemListener).show();
        // Returning true consumes the press, so no normal item click follows it.
        return true;
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        Intent intent = new Intent(this, PrivacySmsTalkActivity.class);
        // Only the address is passed; the talk screen resolves it to the contact id itself.
        intent.putExtra("phone_num", ((PrivacySms) v.getTag()).getAddress());
        startActivity(intent);
    }
}
