/*
 * Single-method callback interface taking an Android Drawable, so a lambda can implement it.
 */
package drawable;

import android.graphics.drawable.Drawable;

public interface DrawableCallback {
    void onDrawableLoaded(Drawable drawable);
}
