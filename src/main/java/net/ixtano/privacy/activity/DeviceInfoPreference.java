package net.ixtano.privacy.activity;

import android.content.Context;
import android.preference.DialogPreference;
import android.util.AttributeSet;

/**
 * The settings entry whose dialog shows the device info (its dialogLayout); DialogPreference
 * itself is abstract. ShowDeviceInfoClickListener fills the dialog.
 */
public class DeviceInfoPreference extends DialogPreference {

    public DeviceInfoPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
