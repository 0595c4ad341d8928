/*
 * Caches a row's title and rank views so HotwordsAdapter can recycle rows.
 */
package net.ixtano.common.push;

import android.widget.TextView;

class ViewHolder{
	final HotwordsAdapter adapter;
	ViewHolder(HotwordsAdapter adapter) {
		this.adapter = adapter;
	}
	TextView titleView;
	TextView rankView;
}
