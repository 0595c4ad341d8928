/*
 * Gallery adapter over a growing list of bitmaps. addBitmap appends, and the count, item and view
 * methods read the same list. Every list access holds the adapter's lock, so an append from a
 * loading thread never overlaps a read by the gallery.
 */
package net.ixtano.common.push;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * The push window's screenshots, one image each in the gallery.
 */
class ImageAdapter extends BaseAdapter {
	private final Context context;
	private final ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();

	ImageAdapter(Context context) {
		this.context = context;
	}

	synchronized void addBitmap(Bitmap bitmap) {
		bitmaps.add(bitmap);
	}

	@Override
	public synchronized int getCount() {
		return bitmaps.size();
	}

	@Override
	public synchronized Object getItem(int position) {
		return bitmaps.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, which stay valid because items are only appended, never removed or
		// reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses a recycled ImageView when the gallery offers one. adjustViewBounds keeps each
		// screenshot's aspect ratio while its height fills the gallery.
		ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
		view.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.WRAP_CONTENT,
				Gallery.LayoutParams.MATCH_PARENT));
		view.setAdjustViewBounds(true);
		view.setImageBitmap((Bitmap) getItem(position));
		return view;
	}
}
