/*
 * Callback passed to the feedback component by CommonUtil.showFeedback, bound to the phone and qq
 * fields of the feedback layout. One method reads both fields into a contact map and forwards any
 * extra data; the other fills the fields from the op map.
 */
package net.ixtano.common.app;

import android.app.Activity;
import android.widget.EditText;

import com.umeng.fb.b_2;

import java.util.HashMap;
import java.util.Map;

import net.ixtano.common.R;

class FeedbackCallback implements com.umeng.fb.c.b {
	
	private final Map extraData;
	FeedbackCallback(Map extraData) {
		this.extraData = extraData;
	}
	@Override
	public void a(Activity context) {
		// 如果用户改变了用户信息，请做如下调用；
		EditText phone = (EditText) context.findViewById(R.id.feedback_phone);
		EditText qq = (EditText) context
				.findViewById(R.id.feedback_qq);

		Map<String, String> contact = new HashMap<String, String>();
		contact.put("phone", phone.getText().toString());
		contact.put("qq", qq.getText().toString());
		// store the contact details entered by the user
		b_2.a(contact);

		if(extraData != null){
			b_2.b(extraData);
		}
		
	}

	@Override
	public void a(Activity context, Map op, Map reply) {
		EditText phone = (EditText) context.findViewById(R.id.feedback_phone);
		EditText qq = (EditText) context
				.findViewById(R.id.feedback_qq);

		if (op != null) {
			phone.setText((CharSequence) op.get("phone"));
			qq.setText((CharSequence) op.get("qq"));

		}
	}
}
