/*
 * Shared layout params of -2 by -2, which is WRAP_CONTENT in both dimensions.
 */
package ui2;

import android.view.ViewGroup;

public abstract class Layouts {
    public static final ViewGroup.LayoutParams defaultLayoutParams = new ViewGroup.LayoutParams(-2, -2);
}
