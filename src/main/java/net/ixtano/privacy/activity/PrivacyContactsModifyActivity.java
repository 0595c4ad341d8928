/*
 * Adds a new privacy contact or edits an existing one, using a name field, a number field and a
 * type spinner. The addnewContacts extra decides the mode once in initView. In edit mode the
 * CallLogItem passed as ContactBundle fills the fields and confirm calls updateContact; in add
 * mode confirm calls addContact. Both paths reject numbers that PhoneUtils.isAllowed refuses and
 * numbers another contact already uses, and they close the screen only when ContactResolver
 * reports a stored or changed row.
 */
package net.ixtano.privacy.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.umeng.a.b_2;

import net.ixtano.common.app.Logger;
import net.ixtano.geom.PhoneUtils;
import net.ixtano.common.app.ToastUtil;
import net.ixtano.privacy.R;
import net.ixtano.privacy.data.CallLogItem;
import net.ixtano.privacy.data.ContactResolver;

public class PrivacyContactsModifyActivity extends Activity implements View.OnClickListener {

    /**
     * Set only in edit mode, from the ContactBundle extra; in add mode it stays null.
     */
    private CallLogItem contact;
    private boolean addNew;
    private Spinner typeSpinner;
    private EditText nameEdit;
    private EditText numberEdit;
    private ContactResolver privacyDao;

    private void initView() {
        Button confirmButton = (Button) findViewById(R.id.privacy_add_contacts_confirm_btn);
        Button cancelButton = (Button) findViewById(R.id.privacy_add_contacts_cancel_btn);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        privacyDao = new ContactResolver(this);

        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.array_privacy_contacts_opertype, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        typeSpinner = (Spinner) findViewById(R.id.privacy_add_contacts_type_dialog_spinner);
        typeSpinner.setAdapter(adapter);

        nameEdit = (EditText) findViewById(R.id.privacy_add_name_et);
        numberEdit = (EditText) findViewById(R.id.privacy_add_number_et);

        Bundle bundle = getIntent().getExtras();
        // getBoolean returns false when the key is missing, so without the extra the screen takes
        // the edit path and reads ContactBundle.
        addNew = bundle.getBoolean("addnewContacts");
        if (!addNew) {
            contact = (CallLogItem) bundle.getSerializable("ContactBundle");
            nameEdit.setText(contact.getName());
            numberEdit.setText(contact.getNumber());
            // The type is stored as the spinner position, so the order of array_privacy_contacts_opertype must not
            // change.
            typeSpinner.setSelection(contact.getType(), true);
        }
    }

    /**
     * The checks run in order (empty name, empty number, refused number, duplicate number), and
     * the first one that fails shows its toast and returns.
     */
    private void addContact() {
        try {
            Editable name = nameEdit.getText();
            Editable number = numberEdit.getText();
            int type = typeSpinner.getSelectedItemPosition();

            if (name.length() <= 0) {
                ToastUtil.show(getApplicationContext(), R.string.privacy_no_contact_name);
                return;
            }
            if (number.length() <= 0) {
                ToastUtil.show(getApplicationContext(), R.string.privacy_no_contact_number);
                return;
            }

            if (!PhoneUtils.isAllowed(number.toString())) {
                ToastUtil.show(getApplicationContext(), R.string.phone_number_warning);
                return;
            }

            // The duplicate check uses the trimmed number, the same form that is stored below, so
            // " 123 " and "123" count as the same number.
            String checkNumber = number.toString().trim();

            if (privacyDao.queryContacts("number=?", new String[] {
                checkNumber
            }).size() > 0) {
                ToastUtil.show(getApplicationContext(), R.string.contact_number_exists_warning);
                numberEdit.requestFocus();
                return;
            }

            CallLogItem contact = new CallLogItem();
            contact.setName(name.toString().trim());
            contact.setNumber(number.toString().trim());
            contact.setType(type);

            // A null Uri means no row was stored; the screen then stays open with no toast.
            Uri contactUri = privacyDao.addContact(contact);

            if (contactUri != null) {
                ToastUtil.show(getApplicationContext(), R.string.add_success);
                finish();
            }
        } catch (Exception e) {
            // Any exception from the checks or the insert is only logged, so the user sees no
            // message and the screen stays open.
            Logger.debug("Activity", "execAddContact" + e.toString());
        }

    }

    /**
     * Validates the number, leaves the edited row itself out of the duplicate check, then writes
     * the new values into the same CallLogItem that was passed in.
     */
    private void updateContact() {
        Editable name = nameEdit.getText();
        Editable number = numberEdit.getText();

        if (!PhoneUtils.isAllowed(number.toString())) {
            ToastUtil.show(getApplicationContext(), R.string.phone_number_warning);
            return;
        }

        // The _id <> ? clause lets a contact keep its own number; for example, editing row 4 with
        // number 555 fails only if some other row holds 555.
        if (privacyDao.queryContacts("number=? and _id <> ?", new String[] {
                number.toString().trim(), contact.getRowId() + ""
        }).size() > 0) {
            ToastUtil.show(getApplicationContext(), R.string.contact_number_exists_warning);
            return;
        }

        // The type is stored as the spinner position, the same value initView passes to
        // setSelection.
        int type = typeSpinner.getSelectedItemPosition();

        contact.setNumber(number.toString().trim());
        contact.setName(name.toString().trim());
        contact.setType(type);

        // updateContact returns a count, and any value above zero counts as success.
        if (privacyDao.updateContact(contact) > 0) {
            ToastUtil.show(getApplicationContext(), R.string.update_success);
            finish();
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.privacy_add_contacts_confirm_btn:
                if (addNew) {
                    addContact();
                } else {
                    updateContact();
                }

                break;
            // Cancel closes the screen without saving anything.
            case R.id.privacy_add_contacts_cancel_btn:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_contact_add_dialog);

        initView();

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
