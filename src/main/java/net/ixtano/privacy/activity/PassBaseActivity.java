/*
 * Stops AppLockLogic's monitor when the screen starts and restarts it on pause when the
 * "com.hiprivacy.applockservice" preference is true. It also calls b_2.a on pause and b_2.b on
 * resume.
 */
package net.ixtano.privacy.activity;

import android.app.Activity;
import android.os.Bundle;

import com.umeng.a.b_2;

import net.ixtano.geom.PasswordPrefs;
import net.ixtano.privacy.logic.AppLockLogic;

public class PassBaseActivity extends Activity {
    private PasswordPrefs passStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        passStore = new PasswordPrefs(this);
    }

    @Override
    protected void onPause() {
        if (passStore.getBoolean("com.hiprivacy.applockservice", false))
            AppLockLogic.start(getApplicationContext());
        b_2.a(this);
        super.onPause();
    }

    @Override
    protected void onStart() {
        // The monitor is stopped before super.onStart, so the screen becomes visible with
        // monitoring already off.
        AppLockLogic.stopMonitor();
        super.onStart();
    }
    
    @Override
    protected void onResume() {
    	b_2.b(this);
    	super.onResume();
    }
}
