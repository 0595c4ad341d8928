/*
 * Starts Main and finishes at once, so only Main remains; Locker checks whether this component is
 * disabled.
 */
package net.ixtano.privacy.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Main entry activity
 */
public class MainEntry extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this.getApplicationContext(), Main.class);
        startActivity(intent);
        finish();
    }
}
