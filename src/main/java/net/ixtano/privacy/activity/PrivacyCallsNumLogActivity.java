/*
 * Lists every call record for one phone number, newest first, and lets the user select records to
 * recover or delete, or tap a record for an options list. initViews reads the phone_num extra and
 * looks up the matching contact id through ContactResolver. It then clears the shared static
 * PrivacyCallProvider.groupByName flag and queries the provider for rows whose name column equals
 * that id. Confirmations and list choices go to listener objects constructed with this activity.
 */
package net.ixtano.privacy.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import net.ixtano.core.util.DialogBuilder;
import net.ixtano.common.app.ToastUtil;
import net.ixtano.privacy.R;
import net.ixtano.privacy.adapter.CallLogAdapter;
import net.ixtano.privacy.data.CallLogDao;
import net.ixtano.privacy.data.ContactResolver;
import net.ixtano.privacy.logic.PrivacySpaceLogic;
import net.ixtano.privacy.provider.PrivacyCallProvider;

public class PrivacyCallsNumLogActivity extends BaseActivity implements View.OnClickListener {

    CallLogAdapter numLogAdapter;
    CallLogDao callDao;
    View itemView;
    String phoneNum;
    DialogBuilder dialogBuilder;
    PrivacySpaceLogic privacyLogic;
    private ContactResolver privacyDao;
    Cursor cursor;

    /**
     * Both flags start false and flip together on the select button, so entering select mode also
     * selects all rows.
     */
    private boolean selectable = false;
    private boolean selectAll = false;
    
    private Dialog dialog;

    private void initViews() {

        // The number comes from PrivacyCallsActivity.onListItemClick as a String extra, so the
        // serializable value is cast straight to String.
        phoneNum = (String) getIntent().getSerializableExtra("phone_num");
        findViewById(R.id.showliststobtn_select_btn).setOnClickListener(this);
        findViewById(R.id.calllog_edit_bar_delete).setOnClickListener(this);
        findViewById(R.id.delete_all_btn).setOnClickListener(this);

        privacyLogic = new PrivacySpaceLogic(this);
        callDao = new CallLogDao(this);
        dialogBuilder = new DialogBuilder(this);
        privacyDao = new ContactResolver(this);

      //查找电话对应的名字
        int key = privacyDao.getContactId(phoneNum);
        // The contact id is matched against the name column as text; for example an id of 7
        // becomes the selection argument "7".
        String selections[] = {key +""};

        //只查找有关联的记录
        PrivacyCallProvider.groupByName = false;
        
        // This query depends on groupByName being false, as set just above; PrivacyCallsActivity
        // sets it back to true in its onResume.
        cursor = getContentResolver().query(PrivacyCallProvider.CONTENT_URI, null, "name=?", selections,
                " date desc");
        startManagingCursor(cursor);

        numLogAdapter = new CallLogAdapter(this, cursor, true);
 
        setListAdapter(numLogAdapter);
    }

    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.showliststobtn_select_btn:
                selectAll = !selectAll;
                selectable = !selectable;
                numLogAdapter.selectAll(selectAll);
                numLogAdapter.setSelectable(selectable);
               //更新界面
                numLogAdapter.notifyDataSetChanged();
                break;
            case R.id.calllog_edit_bar_delete:
                // With an empty selection only a toast is shown and no dialog opens.
                if (numLogAdapter.getSelectedIds().size() <= 0) {
               	 ToastUtil.show(getApplicationContext(),
                            R.string.privacy_no_stranger_selected);
                } else {
	                // The recover confirmation is bound to recoverSelectedListener (mode 1, recover), and
	                // the delete button below to deleteSelectedListener (mode 2, delete).
	                dialogBuilder
	                        .createConfirmDialog(getString(R.string.recover), getString(R.string.recover_sure),
	                                recoverSelectedListener).show();
                }
                break;
            case R.id.delete_all_btn:
                // Same empty-selection guard as the recover button, but this one confirms with the
                // delete listener.
                if (numLogAdapter.getSelectedIds().size() <= 0) {
               	 ToastUtil.show(getApplicationContext(),
                            R.string.privacy_no_stranger_selected);
                } else {
	                dialogBuilder.createConfirmDialog(getString(R.string.delete),
	                        getString(R.string.delete_all_sure) + "?", deleteSelectedListener).show();
                }
                break;
        }
    }

    /**
     * Built when the instance is created, before onCreate, and each listener holds a reference to
     * this activity.
     */
    private android.content.DialogInterface.OnClickListener itemListener = new PrivacyCallsNumLogDialogListener(
            this);

    DialogInterface.OnClickListener deleteListener = new PrivacyCallsNumLogDeleteListener(this);

    private DialogInterface.OnClickListener recoverSelectedListener = new PrivacyCallsNumLogRecoverSelectedListener(
            this);

    private DialogInterface.OnClickListener deleteSelectedListener = new PrivacyCallsNumLogDeleteSelectedListener(
            this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_space_calllog_list);

        initViews();

    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {

        // Keeps the tapped row view in itemView before the options dialog opens.
        itemView = v;
        dialog = dialogBuilder.createListDialog("", getResources()
                .getStringArray(R.array.privacy_call_reclog_options), itemListener);
        dialog.show();
    }

}
