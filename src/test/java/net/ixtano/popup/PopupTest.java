/*
 * Builds popups over a plain activity's content view. One test reads the animation style that
 * showAtLocationCentered picks, and the other counts the menu's item views after it is shown a
 * second time.
 */
package net.ixtano.popup;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import net.ixtano.privacy.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's popups: a centred popup placed by its size, a menu shown again. */
@RunWith(RobolectricTestRunner.class)
public class PopupTest {

    @Test
    public void centredPopupTooTallAboveItsAnchorOpensBelowIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View anchor = activity.findViewById(android.R.id.content); // at the top of the screen
        BasePopup popup = new BasePopup(anchor);
        TextView text = new TextView(activity);
        text.setText("Popup");
        popup.setContentView(text);
        popup.showAtLocationCentered();
        // The downward-opening animation style shows that the popup was placed below its anchor.
        assertEquals(R.style.Animations_PopDownMenu_Left, popup.popupWindow.getAnimationStyle());
    }

    @Test
    public void menuShownTwiceListsEachItemOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ListPopup menu = new ListPopup(activity.findViewById(android.R.id.content));
        MenuItem item = new MenuItem();
        item.setText("Open");
        menu.addItem(item);
        menu.show();
        menu.dismiss();
        // A second show after dismiss must not add the same item again to the container.
        menu.show();
        ViewGroup items = (ViewGroup) menu.popupWindow.getContentView().findViewById(R.id.item_container);
        // A single child means the items are not added a second time when the menu is shown again.
        assertEquals(1, items.getChildCount());
    }
}
