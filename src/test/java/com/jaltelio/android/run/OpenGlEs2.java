package com.jaltelio.android.run;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;

import org.robolectric.RuntimeEnvironment;

/**
 * The host's part: Robolectric's device reports no OpenGL ES, so both activities would build no views.
 */
class OpenGlEs2 {
    static void give() {
        ActivityManager activityManager = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        ConfigurationInfo info = new ConfigurationInfo();
        // The major version sits in the high 16 bits, so 0x20000 is 2.0.
        info.reqGlEsVersion = 0x20000;
        shadowOf(activityManager).setDeviceConfigurationInfo(info);
    }
}
