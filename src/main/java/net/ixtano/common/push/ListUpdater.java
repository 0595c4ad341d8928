/*
 * Runnable holding a ListFetchTask that refreshes the activity's grid after its list changes,
 * hides the empty view and sets the grid height to fit all items.
 */
package net.ixtano.common.push;

import android.view.View;
import android.widget.LinearLayout;

import net.ixtano.common.app.CommonUtils;

class ListUpdater implements Runnable {

    final ListFetchTask owner;
    ListUpdater(ListFetchTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Refresh the list and size the grid to fit its items.
    	owner.activity.adapter.notifyDataSetChanged();
    	owner.activity.emptyView.setVisibility(View.GONE);
    	// The height is the item count times CommonUtils.dipToPx(context, 25.0F), truncated to
    	// int; for example 4 items with a returned 30.5 give 122.
    	owner.activity.listView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT
    			, (int)(owner.activity.pushList.items.size() * CommonUtils.dipToPx((owner.activity.getApplicationContext()), 25.0F))));
    }
}
