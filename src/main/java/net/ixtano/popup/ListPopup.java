/*
 * Builds a drop-down menu from MenuItem entries inside the dropdown_menu layout. addItem only
 * records items; show rebuilds one row view per item into item_container, measures the root and
 * places it near the right edge of the screen, level with the anchor. Items added after show
 * appear only at the next show.
 */
package net.ixtano.popup;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.ixtano.privacy.R;

import java.util.ArrayList;

public class ListPopup extends BasePopup{

	private final View rootView;
	
	private final LayoutInflater inflater;
    private final Context context;
    private ViewGroup itemContainer;
    private ImageView iconView;
	/**
	 * Kept in insertion order, which is the order the rows appear.
	 */
	private ArrayList<MenuItem> items = new ArrayList<MenuItem>();
	
	public ListPopup(View anchor) {
		super(anchor);
		this.context = anchor.getContext();
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(R.layout.dropdown_menu, null);
		setContentView(rootView);
		itemContainer = (ViewGroup) rootView.findViewById(R.id.item_container);
		
	}
	
	/**
	 * A null title, icon or listener leaves the menu_item layout's default for that part; iconView
	 * ends up pointing at the last row built.
	 */
	private View createItemView(String title, Drawable icon, View.OnClickListener listener){
		LinearLayout itemView = (LinearLayout) inflater.inflate(
				R.layout.menu_item, null);
		iconView = (ImageView) itemView.findViewById(R.id.iconview);
		TextView textView = (TextView) itemView.findViewById(R.id.textview);
		
		if (icon != null){
			iconView.setImageDrawable(icon);
		}
		
		if (title != null){
			textView.setText(title);
		}	
		
		if (listener != null){
			itemView.setOnClickListener(listener);
		}
		
		return itemView;
	}
	
	private void applyAnimation(int desiredWidth, int anchorMidPos) {
	    popupWindow.setAnimationStyle(R.style.Animations_PopDownMenu_Right);
	}
	
	private void addItemViews(){
		// Clearing first stops repeated shows from duplicating rows.
		itemContainer.removeAllViews();
		for (int i =0; i < items.size(); i++){
			View itemView = createItemView(items.get(i).getText(), items.get(i).getIcon(), items.get(i).getListener());
			itemView.setFocusable(true);
			itemView.setClickable(true);
			itemContainer.addView(itemView);
		}
	}
	
	public void show(){
		prepare();
		
		int[] location = new int[2];
		anchor.getLocationOnScreen(location);
		Rect anchorRect = new Rect(location[0], location[1], location[0]
				+ anchor.getWidth(), location[1] + anchor.getHeight());

		// Rows are added after prepare but before measuring, so the measured width includes them.
		addItemViews();

		rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		rootView.measure(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		
    	int rootWidth = rootView.getMeasuredWidth();
		
		int screenWidth = windowManager.getDefaultDisplay().getWidth();
		// Example: a screen 1080 wide and a menu 300 wide give xPos 780, and the popup is shown at
		// 780 - 100 = 680. yPos is the anchor's top minus half its height.
		int xPos = screenWidth - rootWidth;
		int yPos = location[1]-anchor.getHeight()/2;
		
		applyAnimation(screenWidth, anchorRect.centerX());
			
		popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, xPos-rootWidth/3, yPos);
	}
	
	public void addItem(MenuItem item){
		this.items.add(item);
	}

}
