/*
 * Lets the user pick contacts from a list and import them into the privacy space. onCreate reads
 * the importtype extra and starts ContactsImportTask with it. The filter field narrows the list
 * through the adapter's Filter, but only while contactAdapter is not null. Row taps toggle a check
 * box and keep the row ids of checked contacts in selectedItems, which is saved and restored
 * across recreation. The confirm button maps those ids back to items through the adapter, passes
 * them to PrivacySpaceLogic.importContacts, and closes the screen only when that returns true.
 */
package net.ixtano.privacy.activity;

import android.app.ListActivity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.a.b_2;

import net.ixtano.common.app.ToastUtil;
import net.ixtano.privacy.R;
import net.ixtano.privacy.adapter.CheckableListAdapter;
import net.ixtano.privacy.data.CallLogItem;
import net.ixtano.privacy.data.ContactResolver;
import net.ixtano.privacy.logic.PrivacySpaceLogic;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PrivacyContactsImport extends ListActivity implements TextWatcher,
        android.view.View.OnClickListener, AdapterView.OnItemClickListener {

    TextView emptyView;
    Button confirmButton;
    private PrivacySpaceLogic privacyLogic;
    ContactResolver privacyDao;
    List contacts;
    CheckableListAdapter contactAdapter;
    private int importType;
    LinearLayout contentLayout;
    EditText listHeaderView;

    /**
     * Holds the Integer row ids of checked contacts; onItemClick checks contains before adding or
     * removing an id.
     */
    ArrayList selectedItems = new ArrayList();

    private final String selectedItemsKey = "selected_items";

    final void initView() {
        confirmButton = (Button) findViewById(R.id.privacy_add_contacts_confirm_btn);
        confirmButton.setOnClickListener(this);

        getListView().setOnItemClickListener(this);

        listHeaderView = (EditText) findViewById(R.id.privacy_contacts_filter_et);
        listHeaderView.addTextChangedListener(this);

    }

    public void afterTextChanged(Editable s) {

    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.privacy_add_contacts_confirm_btn:
                List list = new ArrayList();
                // With nothing selected a toast is shown and nothing is imported.
                if (selectedItems.size() <= 0) {
                    ToastUtil.show(getApplicationContext(), R.string.privacy_no_contact_selected);
                } else {
                    // An ArrayList iterates in insertion order, so items follow the order rows
                    // were checked; for example checking ids 5 then 2 builds a list holding item 5
                    // and then item 2.
                    for (Iterator iterator = selectedItems.iterator(); iterator.hasNext();) {
                        Integer integer = (Integer) iterator.next();
                        list.add(contactAdapter.findItemById(integer));
                    }

                    // On a false result no toast is shown and the screen stays open.
                    if (privacyLogic.importContacts(this, list)) {
                        ToastUtil.show(getApplicationContext(), R.string.privacy_import_ok);
                        finish();
                    }
                }
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.privacy_contact_add_list);
        setTitle(R.string.privacy_import_from_local);

        privacyLogic = new PrivacySpaceLogic(this);
        privacyDao = new ContactResolver(this);

        Bundle bundle = getIntent().getExtras();
        // getInt returns 0 when the importtype key is absent.
        importType = bundle.getInt("importtype");
        
        ContactsImportTask importTask = new ContactsImportTask(this);
        importTask.execute(importType);

        contentLayout = (LinearLayout) findViewById(R.id.privacy_contacts_list_wrapper);
        contentLayout.setVisibility(View.VISIBLE);

        emptyView = (TextView) findViewById(android.R.id.empty);
        emptyView.setVisibility(View.GONE);
    }

    public void onItemClick(AdapterView parent, View v, int position, long id) {
        // The box state is read before it is flipped: if it was checked, this tap unchecks it and
        // its id is removed; if it was unchecked, the id is added.
        CheckBox checkBox = (CheckBox) v.findViewById(R.id.check_state_checkbox);
        boolean checked = checkBox.isChecked();
        // The check box tag must be a CallLogItem, and its row id is the key stored in
        // selectedItems.
        CallLogItem contact = (CallLogItem) checkBox.getTag();
        int categoryId = contact.getRowId();
        if (checked) {
            if (selectedItems.contains(Integer.valueOf(categoryId))) {
                selectedItems.remove(Integer.valueOf(categoryId));
            }
        } else if (!selectedItems.contains(Integer.valueOf(categoryId))) {
            selectedItems.add(Integer.valueOf(categoryId));
        }
        checkBox.setChecked(!checked);

    }

    @Override
    protected void onPause() {
        super.onPause();
        b_2.a(this);

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The saved ids are added to the list the field initializer already created.
        selectedItems.addAll(savedInstanceState.getIntegerArrayList("selected_items"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        b_2.b(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key that onRestoreInstanceState reads back.
        outState.putIntegerArrayList("selected_items", selectedItems);
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Input typed before the adapter exists is ignored; Android's Filter runs the filtering
        // asynchronously and publishes the results later.
        if (contactAdapter != null) {
            Filter filter = contactAdapter.getFilter();
            filter.filter(s);
        }

    }
}
