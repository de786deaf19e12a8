/*
 * Sets any path as the shape of an Android Outline.
 */
package app.ui.outline;

import android.graphics.Outline;
import android.graphics.Path;

public abstract class OutlinePathHelper {
	public static void setPath(Outline outline, Path path) {
		outline.setPath(path);
	}
}
