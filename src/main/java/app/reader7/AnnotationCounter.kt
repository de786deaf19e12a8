package app.reader7

import android.content.Context
import android.view.accessibility.AccessibilityManager
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.navigation.NavController
import com.evderio.reader.book_reader_presentation.navigation.BookReaderNavigation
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

        /** The app's filled action button ([components.ActionButtons.ActionButton]), as the Java callers reach it. */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun ActionButton(
            modifier: Modifier?, text: String, height: Float, contentColor: Long, onClick: Function0<*>, containerColor: Long,
            enabled: Boolean, textStyle: TextStyle, disabledContainerColor: Long, composer: Composer, changed: Int, changed1: Int, defaults: Int,
        ) = components.ActionButtons.ActionButton(
            modifier, text, height, contentColor, onClick as () -> Unit, containerColor,
            enabled, textStyle, disabledContainerColor, composer, changed, changed1, defaults,
        )

        /** The same button, under the name its restart lambda replays it by. */
        @JvmStatic
        fun TextLabel(
            modifier: Modifier?, text: String, height: Float, contentColor: Long, onClick: Function0<*>, containerColor: Long,
            enabled: Boolean, textStyle: TextStyle, disabledContainerColor: Long, composer: Composer, changed: Int, changed1: Int, defaults: Int,
        ) = ActionButton(
            modifier, text, height, contentColor, onClick, containerColor,
            enabled, textStyle, disabledContainerColor, composer, changed, changed1, defaults,
        )

        /** Opens the reader on [hashFile] from the root controller, once: an open reader is replaced. */
        @JvmStatic
        fun navigateToReader(host: NavController, hashFile: String) =
            host.navigate(BookReaderNavigation(hashFile)) {
                popUpTo<BookReaderNavigation> { inclusive = true }
                launchSingleTop = true
            }
    }
}
