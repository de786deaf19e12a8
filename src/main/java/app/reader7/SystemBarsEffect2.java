/*
 * Effect that sets the appearance of the activity window's status bar and navigation bar from one
 * flag. It chooses an insets controller class for the window by the device's SDK level.
 */
package app.reader7;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;
import app.ui.accessibility.Api26InsetsController;
import app.ui.accessibility.Api30InsetsController;
import app.ui.accessibility.Api35InsetsController;
import app.ui.accessibility.LegacyInsetsController;

public final class SystemBarsEffect2 implements androidx.compose.runtime.n0_2 {
    public final Context activity;
    public final boolean isLightStatusBars;

    public SystemBarsEffect2(Context context, boolean z) {
        this.activity = context;
        this.isLightStatusBars = z;
    }

    @Override
    public final void a() {
        // activity must be an Activity, otherwise this cast throws ClassCastException.
        Window window = ((Activity) this.activity).getWindow();
        View decorView = window.getDecorView();
        org.readium.r2.shared.publication.w0_2 decorHelper = new org.readium.r2.shared.publication.w0_2(decorView);
        int i = Build.VERSION.SDK_INT;
        // SDK 35 and later get Api35InsetsController, 30 to 34 get Api30, 26 to 29 get Api26, and
        // anything lower gets LegacyInsetsController. For example, SDK 31 uses
        // Api30InsetsController.
        InsetsController api35InsetsController = i >= 35 ? new Api35InsetsController(window, decorHelper) : i >= 30 ? new Api30InsetsController(window, decorHelper) : i >= 26 ? new Api26InsetsController(window, decorHelper) : new LegacyInsetsController(window, decorHelper);
        api35InsetsController.setLightStatusBars(this.isLightStatusBars);
        // The navigation bars follow the same flag as the status bars, so both always share one
        // appearance.
        api35InsetsController.setLightNavigationBars(this.isLightStatusBars);
    }
}
