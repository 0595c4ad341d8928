/*
 * Shows one hidden conversation, oldest first, for the number in "phone_num". The number is
 * resolved to a contact id, and PrivacySMSProvider is queried by person with grouping turned off.
 * Sending goes through SmsManager with a broadcast for the send result, which
 * SmsSendResultReceiver gets while the screen exists. The text is stored at once as a sent hidden
 * message and the list is requeried. A tap on a message stores it in selectedSms and opens the
 * item menu, and the bar buttons toggle select mode or confirm the selected-message listeners.
 */
package net.ixtano.privacy.activity;

import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import net.ixtano.core.util.DialogBuilder;
import net.ixtano.privacy.R;
import net.ixtano.privacy.adapter.SmsChatAdapter;
import net.ixtano.privacy.data.ContactResolver;
import net.ixtano.privacy.data.PrivacySms;
import net.ixtano.privacy.data.PrivacySmsDao;
import net.ixtano.privacy.logic.PrivacySpaceLogic;
import net.ixtano.privacy.provider.PrivacySMSProvider;

/**
 * One hidden conversation, found from the number in the "phone_num" extra: its messages as chat
 * bubbles, a box to send a new one, and restore or delete of single or selected messages.
 */
public class PrivacySmsTalkActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Action of the send-result broadcast; the same string is the filter of the receiver
     * registered in onCreate.
     */
    private static final String SENT_ACTION = "net.ixtano.privacy.SMS_SENT";

    SmsChatAdapter talkAdapter;
    PrivacySmsDao smsDao;
    PrivacySpaceLogic systemSmsHelper;
    Cursor smsCursor;
    /**
     * The number every query and send on this screen uses; it is null when the extra is missing.
     */
    String talkAddress;
    PrivacySms selectedSms;
    private DialogBuilder dialogHelper;
    private EditText smsInput;
    private boolean selectMode = false;

    private SmsSendResultReceiver sendResultReceiver = new SmsSendResultReceiver(this);

    private DialogInterface.OnClickListener itemListener = new SmsTalkItemDialogClickListener(this);

    private DialogInterface.OnClickListener restoreSelectedListener = new SmsTalkRestoreSelectedClickListener(
            this);

    private DialogInterface.OnClickListener deleteSelectedListener = new SmsTalkDeleteSelectedClickListener(
            this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_sms_talk);

        talkAddress = getIntent().getStringExtra("phone_num");
        smsInput = (EditText) findViewById(R.id.sms_input);
        findViewById(R.id.sms_send_btn).setOnClickListener(this);
        findViewById(R.id.showliststobtn_select_btn).setOnClickListener(this);
        findViewById(R.id.calllog_edit_bar_delete).setOnClickListener(this);
        findViewById(R.id.delete_all_btn).setOnClickListener(this);

        smsDao = new PrivacySmsDao(this);
        systemSmsHelper = new PrivacySpaceLogic(this);
        dialogHelper = new DialogBuilder(this);

        // Hidden messages keep the private contact id in "person", as the conversation list groups
        // them.
        String[] args = {new ContactResolver(this).getContactId(talkAddress) + ""};
        // Cleared before querying so the provider returns single messages rather than one row per
        // contact.
        PrivacySMSProvider.groupByPerson = false;
        // Ascending date puts the oldest message at the top, as a chat reads.
        smsCursor = getContentResolver().query(PrivacySMSProvider.CONTENT_URI, null, "person=?",
                args, "date asc");
        startManagingCursor(smsCursor);
        talkAdapter = new SmsChatAdapter(this, smsCursor, true);
        setListAdapter(talkAdapter);

        // Registered here and unregistered in onDestroy, so only sends whose result arrives while
        // the screen exists are received.
        registerReceiver(sendResultReceiver, new IntentFilter(SENT_ACTION));
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sms_send_btn:
                sendSms(smsInput.getText().toString());
                break;
            case R.id.showliststobtn_select_btn:
                selectMode = !selectMode;
                talkAdapter.setSelectMode(selectMode);
                talkAdapter.selectAll(selectMode);
                talkAdapter.notifyDataSetChanged();
                break;
            case R.id.calllog_edit_bar_delete:
                dialogHelper.createConfirmDialog(getString(R.string.str_warn),
                        getString(R.string.str_sms_message_del_msg), restoreSelectedListener).show();
                break;
            case R.id.delete_all_btn:
                dialogHelper.createConfirmDialog(getString(R.string.str_warn),
                        getString(R.string.str_sms_group_del_msg), deleteSelectedListener).show();
                break;
        }
    }

    /**
     * Sends the text to the conversation's number and keeps it as a sent hidden message.
     */
    private void sendSms(String body) {
        // Empty text sends and stores nothing, but text of only spaces is still sent.
        if (TextUtils.isEmpty(body)) {
            return;
        }
        // Request code 0 with an equal intent yields the same PendingIntent for every send from
        // this screen.
        PendingIntent sentIntent = PendingIntent.getBroadcast(this, 0, new Intent(SENT_ACTION), 0);
        // No delivery intent is passed, so only the sent result is reported back.
        SmsManager.getDefault().sendTextMessage(talkAddress, null, body, sentIntent, null);

        // Stored right after queuing and before the send result arrives, so a failed send still
        // shows in the conversation.
        PrivacySms sms = new PrivacySms();
        sms.setAddress(talkAddress);
        sms.setBody(body);
        sms.setDate(System.currentTimeMillis());
        // Type 2 marks a sent message and read 1 marks it read; these are the type codes
        // SmsRestoreAllClickListener checks.
        sms.setType(2);
        sms.setRead(1);
        smsDao.insertSms(sms);
        smsInput.setText("");
        // Requerying the managed cursor makes the new message appear at the bottom of the list.
        smsCursor.requery();
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        // Here a plain tap, not a long press, opens the message's menu.
        selectedSms = (PrivacySms) v.getTag();
        dialogHelper.createListDialog("",
                getResources().getStringArray(R.array.array_privacy_sms_thread_longclick),
                itemListener).show();
    }

    @Override
    protected void onDestroy() {
        // This must match the registration in onCreate, since unregistering a receiver that is not
        // registered throws.
        unregisterReceiver(sendResultReceiver);
        super.onDestroy();
    }
}
