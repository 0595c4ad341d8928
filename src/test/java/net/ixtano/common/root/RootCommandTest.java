/*
 * Runs "seq 1 20000" through RootShell.executeSu and checks that the whole output comes back.
 */
package net.ixtano.common.root;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Root commands run through su and return what they print, however long. */
@RunWith(RobolectricTestRunner.class)
public class RootCommandTest {

    /**
     * The timeout makes the test fail if reading the long output hangs, which could happen if the
     * process blocked on a full output pipe.
     */
    @Test(timeout = 20000)
    public void longOutputOfASuCommandIsReadWhole() {
        CommandResult result = RootShell.executeSu("seq 1 20000");
        assertTrue(result.isSuccess());
        // All 20000 lines are present, and the last one is 20000 with no trailing newline.
        assertEquals(20000, result.stdout.split("\n").length);
        assertTrue(result.stdout.endsWith("\n20000"));
    }
}
