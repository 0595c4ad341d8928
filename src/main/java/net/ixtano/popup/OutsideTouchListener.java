/*
 * Dismisses the owning popup when a touch lands outside it and consumes that event; other touches
 * return false and proceed normally.
 */
package net.ixtano.popup;

import android.view.MotionEvent;
import android.view.View;

class OutsideTouchListener implements View.OnTouchListener{
	final BasePopup popup;
	
	OutsideTouchListener(BasePopup popup){
		this.popup = popup;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_OUTSIDE){
        	popup.popupWindow.dismiss();
            return true;
        }
        return false;
	}
	
}
