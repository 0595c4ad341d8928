/*
 * Backs a list view of PushItem entries as numbered rows. Each row shows the item's title and its
 * 1-based rank, and the rank badge changes background after the sixth row. Rows are recycled
 * through a ViewHolder stored as the view tag, so each inflated row looks up its two TextViews
 * only once.
 */
package net.ixtano.common.push;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import net.ixtano.common.R;

public class HotwordsAdapter extends BaseAdapter {
	private Context context;
	private ArrayList items;

	public HotwordsAdapter(Context context, ArrayList items) {
		this.context = context;
		this.items = items;
	}
	
	public PushItem getPushItem(int position) {
		return (PushItem) this.items.get(position);
	}
	
	/**
	 * Appends to the same list that was passed to the constructor; per BaseAdapter rules, the view
	 * refreshes only after notifyDataSetChanged.
	 */
	public void addItem(PushItem item){
		this.items.add(item);
	}

	public int getCount() {
		return this.items.size();
	}

	public Object getItem(int position) {
		return getPushItem(position);
	}

	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		PushItem pushItem = getPushItem(position);
		ViewHolder holder = null;
        // A row is inflated only when there is nothing to recycle, and the holder set as its tag
        // is what the else branch reads back.
        if (convertView == null) {
        	holder=new ViewHolder(this);
        	view = LayoutInflater.from(this.context).inflate(
    				R.layout.common_push_hotwords_item, parent, false);
        	holder.titleView = (TextView) view.findViewById(android.R.id.text2);
        	holder.rankView = (TextView) view.findViewById(android.R.id.text1);
        	view.setTag(holder);
        }
        else {
        	view = convertView;
        	holder = (ViewHolder) view.getTag();
        }
		
		if (pushItem != null) {
			holder.titleView.setText(pushItem.getTitle());
			// Positions 0 to 5 (ranks 1 to 6) get the red badge; position 6, shown as rank 7, is
			// the first gray one.
			if (position >5) {
				holder.rankView.setBackgroundResource(R.drawable.bg_hotwords_gray);
			}else {
				holder.rankView.setBackgroundResource(R.drawable.bg_hotword_red);
			}
			holder.rankView.setText(String.valueOf(position+1));
		}
		
		return view;
	}

}
