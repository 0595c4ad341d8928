/*
 * Wraps a PopupWindow tied to an anchor view and shows a content view either as a drop-down below
 * the anchor or horizontally centred on screen above it. A content view must be set first; each
 * show calls prepare, which reapplies the background, wrap-content size, touch and focus flags and
 * the content view. The touch interceptor dismisses the window on touches outside it.
 */
package net.ixtano.popup;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import net.ixtano.privacy.R;

public class BasePopup {
    protected final PopupWindow popupWindow;
    protected final View anchor;
    private View contentView;
    private Drawable background = null;
    protected final WindowManager windowManager;
    
    /**
     * The outside-touch listener is installed once here and stays in effect for every later show.
     */
    public BasePopup(View anchor) {
    	this.anchor = anchor;
    	this.popupWindow = new PopupWindow(anchor.getContext());
        popupWindow.setTouchInterceptor(new OutsideTouchListener(this));
        windowManager = (WindowManager) anchor.getContext().getSystemService(Context.WINDOW_SERVICE);
	}
    
	/**
	 * Inflates with no parent, so layout params from the resource root are not applied;
	 * showAtLocation sets wrap-content params itself.
	 */
	public void setContentViewId(int layoutResId){
        LayoutInflater inflater =
                (LayoutInflater) anchor.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        setContentView(inflater.inflate(layoutResId, null));
    }    
	
    /**
     * Show the popup as a drop-down below the anchor
     */
    public void showDropDown() {
        showAsDropDown(0, 0);
    }

    public void showAsDropDown(int xOffset, int yOffset) {
    	prepare();
        popupWindow.setAnimationStyle(R.style.Animations_PopUpMenu_Center);
        popupWindow.showAsDropDown(anchor, xOffset, yOffset);
    }
    
    /**
     * Takes effect at the next show, when prepare applies it.
     */
    public void setBackground(Drawable background){
    	this.background = background;
    }
    
    public void setContentView(View root){
    	this.contentView = root; 
        popupWindow.setContentView(root);
    }
    
    public void setOnDismissListener(PopupWindow.OnDismissListener listener){
        popupWindow.setOnDismissListener(listener);
    }
    
    public void setFocusable(boolean focus){
        popupWindow.setFocusable(focus);
    }    

    public void showAtLocationCentered(){
    	
    	showAtLocation(0, 0);
    }
    
    /**
     * Centres horizontally: a screen 1080 wide and content 400 wide give xPos 340 plus xOffset. It
     * places the content's bottom at the anchor's top, e.g. anchor top 500 and height 300 give
     * yPos 200.
     */
    public void showAtLocation(int xOffset, int yOffset){
    	prepare();
    	popupWindow.setAnimationStyle(R.style.Animations_ZoomIn);
    	int[] location = new int[2];
		anchor.getLocationOnScreen(location);
		Rect anchorRect = new Rect(location[0], location[1], location[0]
				+ anchor.getWidth(), location[1] + anchor.getHeight());
        
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
        contentView.measure(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

        int rootWidth = contentView.getMeasuredWidth();
		int rootHeight = contentView.getMeasuredHeight();
		
		int screenWidth = windowManager.getDefaultDisplay().getWidth();
		int xPos = ((screenWidth - rootWidth) / 2)+xOffset;
		int yPos = anchorRect.top - rootHeight + yOffset;

		// when there is not enough space, place popup window below the anchor
		if (rootHeight > anchorRect.top) {
			// For example, anchor top 200 and content height 300 put the popup at the anchor's
			// bottom plus yOffset, with a drop-down animation replacing the zoom.
			yPos = anchorRect.bottom + yOffset;
			popupWindow.setAnimationStyle(R.style.Animations_PopDownMenu_Left);
		}
		popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, xPos, yPos);
    }
    
    public boolean isShowing(){
    	return (popupWindow != null) ? popupWindow.isShowing() : false;
    }
    
    /**
     * Throws IllegalStateException before any show if no content view was set; a null background
     * is replaced by an empty BitmapDrawable, so a background is always present.
     */
    protected void prepare(){
    	if (this.contentView == null){
    		throw new IllegalStateException("setContentView was not called with a view to display.");
    	}
        if(this.background == null) {
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
        }else{
            popupWindow.setBackgroundDrawable(background);
        }
        popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(this.contentView);
    }
    
    public void dismiss(){
    	popupWindow.dismiss();
    }
}
