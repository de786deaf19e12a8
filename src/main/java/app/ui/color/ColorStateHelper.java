/*
 * Two static helpers for Android color state. sanitizeColorStateList turns null into a fully
 * transparent list. It also logs a warning on older APIs when the default color is transparent but
 * the pressed color is not. isEnabledAndInteractive scans a view state array for the enabled flag
 * plus one interaction flag.
 */
package app.ui.color;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

/**
 * Helper class to handle {@link ColorStateList} based on its state specs.
 */
public abstract class ColorStateHelper {

  public static final int[] STATE_ENABLED_PRESSED =
      new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed};

  public static final String TAG = ColorStateHelper.class.getSimpleName();

  public static ColorStateList sanitizeColorStateList(ColorStateList colorStateList) {
    if (colorStateList == null) {
      return ColorStateList.valueOf(Color.TRANSPARENT);
    }
    // This check runs only on API 27 (O_MR1) and below. It warns when the default color has zero
    // alpha but the enabled-and-pressed color does not. The list is returned unchanged either way.
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1
        && Color.alpha(colorStateList.getDefaultColor()) == 0
        && Color.alpha(colorStateList.getColorForState(STATE_ENABLED_PRESSED, Color.TRANSPARENT))
        != 0) {
      Log.w(
          TAG, "Use a non-transparent color for the default color as it will be used to finish "
              + "ripple animations.");
    }
    return colorStateList;
  }

  public static boolean isEnabledAndInteractive(int[] state) {
    boolean isEnabled = false;
    boolean isInteractive = false;
    // The order of attributes does not matter. For example, {state_pressed, state_enabled} gives
    // true. {state_enabled} alone, {state_focused} alone, or an empty array gives false.
    for (int s : state) {
      if (s == android.R.attr.state_enabled) {
        isEnabled = true;
      } else if (s == android.R.attr.state_focused
          || s == android.R.attr.state_pressed
          || s == android.R.attr.state_hovered) {
        isInteractive = true;
      }
    }
    return isEnabled && isInteractive;
  }
}
