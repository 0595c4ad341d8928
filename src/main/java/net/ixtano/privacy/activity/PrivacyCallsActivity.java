/*
 * Shows the privacy call log grouped per contact, newest first, and lets the user select entries
 * to recover or delete, long-press an entry for an options list, or tap it to open that number's
 * own log. initViews sets the static PrivacyCallProvider.groupByName flag before querying the
 * provider. onResume sets the flag again because PrivacyCallsNumLogActivity sets it to false, and
 * since the flag is shared static state, whichever screen set it last decides how the next query
 * is grouped. Dialog answers go to listener objects constructed with this activity, and
 * onItemLongClick stores the pressed record in selectedItem before its dialog is shown.
 */
package net.ixtano.privacy.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import net.ixtano.common.app.Logger;
import net.ixtano.geom.AlertUtils;
import net.ixtano.core.util.DialogBuilder;
import net.ixtano.common.app.ToastUtil;
import net.ixtano.privacy.R;
import net.ixtano.privacy.adapter.ContactCallLogAdapter;
import net.ixtano.privacy.data.CallLogDao;
import net.ixtano.privacy.data.CallRecord;
import net.ixtano.privacy.data.ContactResolver;
import net.ixtano.privacy.logic.PrivacySpaceLogic;
import net.ixtano.privacy.provider.PrivacyCallProvider;

public class PrivacyCallsActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemLongClickListener {

    private Dialog longClickDialog;

    /**
     * Record taken from the long-pressed row's view tag, set before the options dialog opens.
     */
    CallRecord selectedItem;
    ContactCallLogAdapter callLogAdapter;
    private View itemView;
    DialogBuilder dialogBuilder;
    PrivacySpaceLogic privacyLogic;
    CallLogDao callDao;
    ContactResolver privacyDao;
    Cursor cursor;
    String selectedNumber;
    int selectedContactId;

    public static final int MODE_RECOVER = 1;
    public static final int MODE_DELETE = 2;
    
    /**
     * The select button flips both flags together, so they start equal and stay equal; entering
     * select mode passes true to selectAll, and leaving it passes false.
     */
    private boolean selectAll = false;
    private boolean selectMode = false;

    private void initViews() {
        findViewById(R.id.calllog_edit_bar_delete).setOnClickListener(this);
        findViewById(R.id.delete_all_btn).setOnClickListener(this);
        findViewById(R.id.showliststobtn_select_btn).setOnClickListener(this);

        privacyLogic = new PrivacySpaceLogic(this);
        callDao = new CallLogDao(this);
        dialogBuilder = new DialogBuilder(this);
        privacyDao = new ContactResolver(this);

        // Set before the query because the flag is static and shared with
        // PrivacyCallsNumLogActivity, which sets it to false for its per-contact query.
        PrivacyCallProvider.groupByName = true;
        // Null projection and selection fetch every column and row, and the sort clause puts the
        // newest date first.
        cursor = getContentResolver().query(PrivacyCallProvider.CONTENT_URI, null, null, null,
                " date desc");
        // startManagingCursor ties the cursor to this activity's lifecycle, so the activity
        // deactivates it on stop and requeries it on restart.
        startManagingCursor(cursor);
        callLogAdapter = new ContactCallLogAdapter(this, cursor, true);
        setListAdapter(callLogAdapter);
        getListView().setOnItemLongClickListener(this);
    }

    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.calllog_edit_bar_delete:
                // With an empty selection only a toast is shown and no dialog opens.
                if (callLogAdapter.getSelectedIds().size() <= 0) {
                	 ToastUtil.show(getApplicationContext(),
                             R.string.privacy_no_stranger_selected);
                } else {
	                // This button opens the recover confirmation, even though its id names delete.
	                dialogBuilder
	                        .createConfirmDialog(getString(R.string.recover), getString(R.string.recover_sure),
	                                recoverSelectedListener).show();
                }
                break;
            case R.id.delete_all_btn:
                if (callLogAdapter.getSelectedIds().size() <= 0) {
               	 ToastUtil.show(getApplicationContext(),
                            R.string.privacy_no_stranger_selected);
                } else {
                dialogBuilder.createConfirmDialog(
                        getString(R.string.delete), getString(R.string.delete_all_sure) + "?",
                        deleteSelectedListener).show();
                }
                break;
            case R.id.showliststobtn_select_btn:
                selectMode = !selectMode;
                selectAll = !selectAll;
                callLogAdapter.setSelectMode(selectMode);
                callLogAdapter.selectAll(selectAll);

                
                //更新界面
                callLogAdapter.notifyDataSetChanged();
               
                break;
        }
    }

    /**
     * Field initializers run when the instance is built, before onCreate, so each listener gets a
     * reference to this activity from the start.
     */
    private android.content.DialogInterface.OnClickListener longClickListener = new PrivacyCallsSmsDialogListener(this);

    DialogInterface.OnClickListener deleteListener = new PrivacyCallsNameDeleteListener(this);

    private DialogInterface.OnClickListener recoverSelectedListener = new PrivacyCallsRecoverSelectedListener(
            this);

    private DialogInterface.OnClickListener deleteSelectedListener = new PrivacyCallsDeleteSelectedListener(
            this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_space_calllog_list);

        initViews();
    }

    /**
     * Returning true consumes the long press, so onListItemClick does not also fire for the same
     * touch.
     */
    public boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
        AlertUtils.vibrate(this);
        selectedItem = (CallRecord) view.getTag();

        Logger.debug("LONG CLICK ", "" + selectedItem);
        longClickDialog = dialogBuilder.createListDialog("",
                getResources().getStringArray(R.array.privacy_call_sms_options), longClickListener);
        longClickDialog.show();

        return true;

    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {

        itemView = v;
        Intent intent = new Intent();

         intent.setClass(this, PrivacyCallsNumLogActivity.class);
         // The row's tag must be a CallRecord; its number travels as the phone_num extra that
         // PrivacyCallsNumLogActivity reads in initViews.
         intent.putExtra("phone_num", ((CallRecord) itemView.getTag()).getNumber());
         startActivity(intent);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sets grouping back to true so later queries made with the shared flag are grouped again,
        // since PrivacyCallsNumLogActivity leaves it false.
        PrivacyCallProvider.groupByName = true;
    }
}
