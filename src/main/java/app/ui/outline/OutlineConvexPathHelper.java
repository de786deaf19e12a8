/*
 * Sets a convex path as the shape of an Android Outline.
 */
package app.ui.outline;

import android.graphics.Outline;
import android.graphics.Path;

public abstract class OutlineConvexPathHelper {
	public static void setConvexPath(Outline outline, Path path) {
		outline.setConvexPath(path);
	}
}
