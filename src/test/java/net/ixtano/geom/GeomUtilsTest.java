/*
 * Tests three geom helpers as the app uses them: a root shell reading long output, the encrypted
 * file list built without external storage, and PackageUtils.getSourceFile for a missing package.
 */
package net.ixtano.geom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.ExpandableListAdapter;
import net.ixtano.privacy.activity.FileHasEncryptActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The shared helpers of net.ixtano.geom as the app reaches them. */
@RunWith(RobolectricTestRunner.class)
public class GeomUtilsTest {

    /**
     * The timeout turns a hang while reading 20000 lines through superUser into a test failure.
     */
    @Test(timeout = 20000)
    public void longOutputOfARootShellCommandIsReadWhole() {
        ShellResult result = new RootShell().superUser.execute("seq 1 20000");
        assertTrue(result.isSuccess());
        assertEquals(20000, result.stdout.split("\n").length);
    }

    @Test
    public void encryptedFileListOpensEmptyWithoutAnSdCard() {
        // External storage is removed, so there is no folder to list.
        ExpandableListAdapter list = Robolectric.buildActivity(FileHasEncryptActivity.class).setup().get()
                .getExpandableListAdapter();
        // No groups means the list opened empty and did not fail.
        assertEquals(0, list.getGroupCount());
    }

    @Test
    public void sourceFileOfAPackageThatIsNotInstalledIsNull() {
        // A package name the package manager does not know gives null instead of an exception.
        assertNull(PackageUtils.getSourceFile(RuntimeEnvironment.getApplication(), "net.ixtano.absent"));
    }
}
