package app.renderer

import app.document.Direction
import app.document.Length
import app.lookup.EnumMapSupplier
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

// The options of the reading engine's renderers, as RendererConfiguration writes and parses them. The defaults are
// the ones its parser gives to a missing key.

/** Where the scrollbar position of a scrolling renderer is measured; [value] is its name in the engine's JSON. */
enum class ContentMode(@JvmField val value: String) {
    DOCUMENT("document");

    companion object {
        /** The modes by their JSON name. */
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val BY_VALUE: Lazy<Map<String, ContentMode>> = lazy { EnumMapSupplier(27).invoke() as Map<String, ContentMode> }
    }
}

/** Reads a [ContentMode] from its JSON name. */
object ScrollbarPositionParser {
    @JvmStatic
    @Throws(IOException::class)
    fun parse(node: JsonNode): ContentMode =
        ContentMode.BY_VALUE.value[node.asText()]
            ?: throw IOException("JsonParser: Unexpected enum value for ContentMode: '" + node.asText() + "'")
}

/** Options of the continuous scroll renderer. */
data class ContinuousScrollOptions(
    val disableAnimations: Boolean = false,
    val goToAnimationDurationMs: Int? = null,
    val ignoreAspectRatio: Boolean = false,
    val maxWidth: Length? = null,
    val pageBackgroundColor: String = "#ffffff",
    val readingAreaOffsetBottom: Length? = null,
    val readingAreaOffsetTop: Length? = null,
    val scrollAnimationDurationMs: Int? = null,
    val scrollAnimationMaxDistance: Length? = null,
    val scrollbarPosition: ContentMode = ContentMode.DOCUMENT,
)

/** Options of the flip book renderer. */
data class FlipBookOptions(
    val animationDurationMs: Double? = null,
    val disableAnimations: Boolean = false,
    val fixDisappearingCharactersInChromeForAndroid: Boolean = false,
    val goToAnimationDurationMs: Int? = null,
    val hideEmptySpreadSlots: Boolean = true,
    val ignoreAspectRatio: Boolean = false,
    val pageBackgroundColor: String = "#ffffff",
    val pageFoldShadowOpacity: Double = 0.5,
    val pageTurnShadowMaxOpacity: Double = 0.2,
    val perspectiveFactor: Double = 2.0,
    val rendererBackgroundShadowOpacity: Double = 0.2,
    val rubberBandElasticity: Double = 0.65,
    val showPageFoldShadow: Boolean = false,
    val showPageTurnShadow: Boolean = true,
    val showRendererBackgroundShadow: Boolean = true,
    val swipeNavigationGestureThreshold: Length? = null,
)

/** Options of the single document scroll renderer. */
data class SingleDocumentScrollOptions(
    val disableAnimations: Boolean = false,
    val ignoreAspectRatio: Boolean = false,
    val maxWidth: Length? = null,
    val pageBackgroundColor: String = "#ffffff",
    val readingAreaOffsetBottom: Length? = null,
    val readingAreaOffsetTop: Length? = null,
    val scrollAnimationDurationMs: Int? = null,
    val scrollAnimationMaxDistance: Length? = null,
    val scrollbarPosition: ContentMode = ContentMode.DOCUMENT,
    val swipeNavigationGestureThreshold: Length? = null,
)

/** Options of the single page swipe renderer. */
data class SinglePageSwipeOptions(
    val animationDurationMs: Double? = null,
    val direction: Direction = Direction.X,
    val disableAnimations: Boolean = false,
    val goToAnimationDurationMs: Int? = null,
    val ignoreAspectRatio: Boolean = false,
    val minMarginBetweenPages: Int = 24,
    val pageBackgroundColor: String = "transparent",
    val rubberBandElasticity: Double = 0.65,
    val showPageBackgroundShadow: Boolean = false,
    val swipeNavigationGestureThreshold: Length? = null,
    val useWindowDimensionsForPageContainers: Boolean = true,
)

/** Options of the spread swipe renderer. */
data class SpreadSwipeOptions(
    val animationDurationMs: Double? = null,
    val direction: Direction = Direction.X,
    val disableAnimations: Boolean = false,
    val enablePageSpreadCenterSupport: Boolean = true,
    val goToAnimationDurationMs: Int? = null,
    val ignoreAspectRatio: Boolean = false,
    val minMarginBetweenSpreads: Int = 24,
    val pageBackgroundColor: String = "transparent",
    val rubberBandElasticity: Double = 0.65,
    val swipeNavigationGestureThreshold: Length? = null,
    val useWindowDimensionsForPageContainers: Boolean = true,
)

/** Options of the stack renderer. */
data class StackRendererOptions(
    val animationDurationMs: Double? = null,
    val disable3dPerspective: Boolean = false,
    val disableAnimations: Boolean = false,
    val fixDisappearingCharactersInChromeForAndroid: Boolean = false,
    val goToAnimationDurationMs: Int? = null,
    val ignoreAspectRatio: Boolean = false,
    val pageBackgroundColor: String = "#ffffff",
    val pageTurnShadowMaxOpacity: Double = 0.5,
    val perspectiveFactor: Double = 2.0,
    val rendererBackgroundShadowOpacity: Double = 0.2,
    val rubberBandElasticity: Double = 0.65,
    val showPageTurnShadow: Boolean = true,
    val showRendererBackgroundShadow: Boolean = true,
    val swipeNavigationGestureThreshold: Length? = null,
)
