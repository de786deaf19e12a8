package app.reader7

import android.content.Context
import android.view.accessibility.AccessibilityManager
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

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

        /** A [Json] set up by [configure], such as a [app.license.StateConfigurer] given the builder. */
        @JvmStatic
        fun d(configure: (JsonBuilder) -> Any?): Json = Json { configure(this) }

        /** A [Json] set up by [builderAction]. */
        @JvmStatic
        fun create(builderAction: JsonBuilder.() -> Unit): Json = Json(builderAction = builderAction)
    }
}
