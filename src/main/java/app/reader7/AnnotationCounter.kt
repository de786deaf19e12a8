package app.reader7

import android.content.Context
import android.view.accessibility.AccessibilityManager

/**
 * Where the download of a publication stands in the library, as [publication.Downloading] or
 * [publication.Downloaded].
 */
abstract class AnnotationCounter {
    companion object {
        var count: Int = 0

        /**
         * Whether a screen reader explores the screen by touch, as the reader's tutorial check asks:
         * the reader tutorial is then marked done rather than shown.
         */
        @JvmStatic
        fun fromContext(context: Context): Boolean =
            (context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager).isTouchExplorationEnabled
    }
}
