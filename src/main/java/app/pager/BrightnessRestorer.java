/*
 * Holds an activity and a brightness level; its a() callback writes that level back into the
 * activity window's layout parameters, and does nothing when the activity or its window is null.
 */
package app.pager;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

public final class BrightnessRestorer implements androidx.compose.runtime.n0_2 {
    public final Activity activity;
    public final float brightness;

    public BrightnessRestorer(Activity activity, float brightness) {
        this.activity = activity;
        this.brightness = brightness;
    }

    // Writes the stored brightness back to the activity window.
    @Override
    public final void a() {
        Activity activity = this.activity;
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                // The attributes are read, changed and passed back through setAttributes, because
                // setAttributes is the call that applies the new brightness to the window.
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.screenBrightness = this.brightness;
                window.setAttributes(layoutParams);
            }
        }
    }
}
