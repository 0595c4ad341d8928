/*
 * Installs two launchable apps, opens AppLockerActivity and waits until its adapter holds both.
 * The tests then drive rows and the row popup to check labels, lock marks, sort order, filtering,
 * opening an app and the disable flow. Helpers read an item's label from the adapter and the state
 * icon's resource id from a freshly built row view. Several tests rescan by clearing list.apps and
 * running AppScanTask inline, then idle the main looper so the results reach the adapter.
 */
package net.ixtano.privacy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import java.util.function.BooleanSupplier;
import net.ixtano.geom.PasswordPrefs;
import net.ixtano.privacy.R;
import net.ixtano.privacy.data.AppInfo;
import net.ixtano.privacy.logic.AppLockLogic;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The app-lock list: installed apps with their lock marks, the action menu and the root branch. */
@RunWith(RobolectricTestRunner.class)
public class AppLockListTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private AppLockerActivity list;

    /**
     * Registers the package with its label and a MAIN/LAUNCHER activity named pkg plus ".Main".
     * Launcher queries therefore return it, and opening the app starts that class name.
     */
    static void install(String pkg, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = pkg;
        launcher.activityInfo.name = pkg + ".Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), launcher);
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 100 times at 20 ms, about two seconds, idling the main looper each round so
        // results posted from other threads are delivered. The final assert fails the test if the
        // condition never held.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Before
    public void setUp() throws Exception {
        PasswordLockTest.front(context.getPackageName(), Main.class.getName());
        // Beta is installed before Alpha, so a list showing Alpha first proves it is sorted by
        // name, not by install order.
        install("com.example.beta", "Beta");
        install("com.example.alpha", "Alpha");
        list = Robolectric.buildActivity(AppLockerActivity.class).setup().get();
        waitFor(() -> list.adapter.getCount() == 2);
        // The extra sleep and idle let work still posted after the count reaches 2 land before a
        // test starts.
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String label(int position) {
        return ((AppInfo) list.adapter.getItems().get(position)).getLabel().toString();
    }

    private int mark(int position) {
        // A new row is built for the position, so the mark reflects the item's current state
        // rather than a reused view.
        ImageView mark = list.adapter.getView(position, null, list.getListView()).findViewById(R.id.applock_item_state);
        return shadowOf(mark.getDrawable()).getCreatedFromResId();
    }

    /** Taps the row and then the action menu's item (0 open, 1 lock, 2 enable/disable). */
    private void menu(int position, int item) {
        View row = list.getListView().getChildAt(position);
        list.getListView().performItemClick(row, position, position);
        // The row click opens a popup whose item_container children are the menu entries, by
        // index.
        ViewGroup items = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.item_container);
        items.getChildAt(item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listShowsTheInstalledAppsAndATapLocksOne() {
        assertEquals("Alpha", label(0));
        assertEquals(R.drawable.ic_applock_unlocked, mark(1));
        // Locking Beta moves it ahead of Alpha, because locked apps sort before unlocked ones.
        menu(1, 1);
        assertEquals(1, list.lockDao.queryByLockState(1).getCount());
        assertTrue(AppLockLogic.getLockedPackages().contains("com.example.beta"));
        assertEquals("Beta", label(0));
        assertEquals(R.drawable.ic_applock_locked, mark(0));
        // Unlocking returns the list to plain name order, so Alpha is first again.
        menu(0, 1);
        assertFalse(list.lockDao.isLocked("com.example.beta"));
        assertEquals("Alpha", label(0));
        // Drops activities started earlier, so the next check sees only the launch from the open
        // item.
        shadowOf(list).clearNextStartedActivities();
        menu(0, 0);
        assertEquals("com.example.alpha.Main", shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void disablingAnAppAsksFirstThenGoesToTheRootShell() throws Exception {
        // Item 2 on Alpha first shows a tips dialog. Ticking its checkbox and confirming stores
        // display_set_app_state_tips as false.
        menu(0, 2);
        AlertDialog tips = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(((TextView) tips.findViewById(R.id.dialog_view_txt)).getText().toString().startsWith("Alpha"));
        ((CheckBox) tips.findViewById(R.id.dialog_view_cb)).setChecked(true);
        tips.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new PasswordPrefs(context).getBoolean("display_set_app_state_tips", true));
        // The branch taken where su fails: the root dialog is offered.
        new RootDialogRunnable(new LockStateRunnable(list, true, "com.example.alpha")).run();
        assertEquals(context.getString(R.string.root_tips),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void listSortsDisabledFirstThenLockedThenByNameAndFiltersByName() throws Exception {
        // Sets up one app of each kind: Beta disabled, Gamma locked through the DAO and Alpha
        // plain. The rescan must order them disabled, locked, then by name.
        context.getPackageManager().setApplicationEnabledSetting("com.example.beta",
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
        install("com.example.gamma", "Gamma");
        AppInfo gamma = new AppInfo(context.getPackageManager().getPackageInfo("com.example.gamma", 0),
                context.getPackageManager());
        gamma.setLockState(1);
        list.lockDao.insertApp(gamma);
        // The list is emptied so the scan rebuilds it from the package manager and the DAO.
        list.apps.clear();
        new AppScanTask(list).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Beta", label(0));
        assertEquals(R.drawable.ic_applock_disabled, mark(0));
        assertEquals("Gamma", label(1));
        assertEquals("Alpha", label(2));
        // "amm" occurs only inside Gamma, so one row remains. Filter does its work off the main
        // thread, hence the waitFor.
        list.adapter.getFilter().filter("amm");
        waitFor(() -> list.adapter.getCount() == 1);
        assertEquals("Gamma", label(0));
    }

    @Test
    public void anAppWithAStyledLabelIsSortedAndATwoWordQueryFindsIt() throws Exception {
        // The package is installed with a plain label, then reinstalled with a label whose first
        // six letters, "Street", are bold.
        install("com.example.maps", "x");
        android.content.pm.PackageInfo maps = context.getPackageManager().getPackageInfo("com.example.maps", 0);
        android.text.SpannableString styled = new android.text.SpannableString("Street Maps");
        styled.setSpan(new android.text.style.StyleSpan(android.graphics.Typeface.BOLD), 0, 6, 0);
        maps.applicationInfo.nonLocalizedLabel = styled;
        shadowOf(context.getPackageManager()).installPackage(maps);
        list.apps.clear();
        new AppScanTask(list).run();
        shadowOf(Looper.getMainLooper()).idle();
        // After Alpha and Beta, the styled label sorts third by its text.
        assertEquals("Street Maps", label(2));
        // The lowercase two-word query still matches, so the filter compares the label's text,
        // space included, regardless of case and spans.
        list.adapter.getFilter().filter("street m");
        waitFor(() -> list.adapter.getCount() == 1);
        assertEquals("Street Maps", label(0));
    }
}
