/*
 * Keeps the widget's focus dots in step with the gallery: each selection redraws them from the
 * image adapter's current count and the selected position, and clearing the selection changes
 * nothing.
 */
package net.ixtano.common.push;

import android.view.View;
import android.widget.AdapterView;

class PushSelectionListener implements AdapterView.OnItemSelectedListener {
	final PushAppInfoWidget widget;

	PushSelectionListener(PushAppInfoWidget widget) {
		this.widget = widget;
	}

	public void onItemSelected(AdapterView adapterView, View view, int pos,
			long id) {
		int count = widget.imageAdapter.getCount();
		this.widget.showFocusDots(count, pos);
	}

	public void onNothingSelected(AdapterView adapterView) {
	}
}
