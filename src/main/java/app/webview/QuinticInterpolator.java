/*
 * Eases out an animation with (f - 1)^5 + 1, so 0 maps to 0, 1 maps to 1 and 0.5 maps to 0.96875.
 * The motion starts fast and slows near the end.
 */
package app.webview;

import android.view.animation.Interpolator;

import org.readium.r2.navigator.R2WebView;

public final class QuinticInterpolator implements Interpolator {
  @Override
  public final float getInterpolation(final float f) {
    int i = R2WebView.c0;
    float f2 = f - 1.0f;
    return (f2 * f2 * f2 * f2 * f2) + 1.0f;
  }
}
