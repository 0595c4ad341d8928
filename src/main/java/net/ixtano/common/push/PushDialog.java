/*
 * Shows a PushInfo in a themed dialog. The content view is inflated inside show(), and the app
 * info widget is looked up only after super.show(), from the content set just before. Both the
 * cancel button and the widget get a PushDialogClickListener.
 */
package net.ixtano.common.push;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import net.ixtano.common.R;

public class PushDialog extends Dialog {
	private Context context;
	private PushInfo pushInfo;

	public PushDialog(Context context, PushInfo pushInfo) {
		super(context, R.style.dialog);
		this.context = context;
		this.pushInfo = pushInfo;
	}

	public void initContentView() {

		LinearLayout mainLayout = (LinearLayout) LayoutInflater.from(context)
				.inflate(R.layout.common_push_dialog, null);
		View cancel = mainLayout
				.findViewById(android.R.id.button3);
		cancel.setOnClickListener(new PushDialogClickListener(this));
		setContentView(mainLayout);
	}

	@Override
	public void show() {
		this.initContentView();
		super.show();
		PushAppInfoWidget pushAppInfoWidget = (PushAppInfoWidget) this
				.findViewById(R.id.push_appinfo);
		pushAppInfoWidget.bindPushInfo(pushInfo);
		pushAppInfoWidget.setClickListener(new PushDialogClickListener(this));
	}
}
