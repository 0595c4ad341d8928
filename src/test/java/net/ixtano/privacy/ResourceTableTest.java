/*
 * Compares each int constant in the nested classes of both R classes with the id that the
 * application's resources return for the same type and name. Both lookups use the
 * net.ixtano.privacy package. Constants with no packaged resource are skipped, and the test fails
 * unless at least one constant was compared.
 */
package net.ixtano.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every R constant that names a packaged resource must be the number the packaged table gives it. */
@RunWith(RobolectricTestRunner.class)
public class ResourceTableTest {

    @Test
    public void packagedResourcesKeepTheNumbersOfBothRTables() throws Exception {
        int checked = 0;
        checked += check(net.ixtano.privacy.R.class);
        checked += check(net.ixtano.common.R.class);
        assertTrue(checked > 0);
    }

    private int check(Class<?> r) throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        int checked = 0;
        for (Class<?> type : r.getDeclaredClasses()) {
            for (Field f : type.getDeclaredFields()) {
                // Skips every field that is not a single int, such as styleable arrays.
                if (f.getType() != int.class) {
                    continue;
                }
                int packaged = res.getIdentifier(f.getName(), type.getSimpleName(), "net.ixtano.privacy");
                // getIdentifier returns 0 for a name it cannot find, which marks a constant
                // without a packaged resource.
                if (packaged == 0) {
                    continue;
                }
                assertEquals(r.getName() + "." + type.getSimpleName() + "." + f.getName(), f.getInt(null), packaged);
                checked++;
            }
        }
        return checked;
    }
}
