/*
 * Collects stateless helpers in a companion object, exposed to Java as static methods, and defines
 * an abstract base class whose overridable hooks take views, pointer ids, positions and velocities
 * and default to doing nothing or returning zero. Byte decoding runs as a chain: decodeJsonMap
 * calls decodeJson, which calls decodeString; each stage runs on Dispatchers.Default and turns
 * exceptions into Failure, and a failure from an earlier stage is passed on through
 * DecryptResult.failure. emitGroupPosition relies on hasMinimalDeviation to decide whether a
 * selectable group is a row or a column. packDouble and packInt both build on packFloats. The
 * remaining helpers cover parsing, range checks, byte-to-int assembly, Compose layout pieces and
 * navigation-tree conversion.
 */
package app.ui3

import android.content.Context
import android.os.Bundle
import android.util.Base64
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.audio.publication.NavigationItem
import app.reader7.SearchBarContent
import app.ui.theme.LocalDimensions
import app.util.DecryptResult
import app.util.Failure
import app.util.Success
import app.util.failure
import app.ui.viewtype.ViewType
import com.telnetro.readingsystem.base.ReaderPublicationNavigationItem
import java.util.Collections
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlin.math.roundToInt
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * kind only changes identity behaviour: with kind 1, toString and hashCode depend on the class
 * name alone; any other value keeps the default object identity.
 */
abstract class UiHelpers2(@JvmField val kind: Int) {
  companion object {
    @JvmStatic
    fun isInlineNode(node: androidx.compose.ui.semantics.SemanticsNode): Boolean {
      // True if the node declares either CollectionInfo or SelectableGroup; the presence of the
      // key matters, not its value.
      return node.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.CollectionInfo) != null ||
          node.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.SelectableGroup) != null
    }

    @JvmStatic
    suspend fun <T, R> runOnIoDispatcher(transform: (T) -> R, block: suspend CoroutineScope.() -> T): R {
      // Both block and transform run inside the IO context, so transform also executes off the
      // caller's dispatcher before the result is returned.
      return withContext(Dispatchers.IO) { transform(block()) }
    }

    /** Combines the upper bits of [unit] with the raw bits of [value] in the lower 32 bits. */
    @JvmStatic
    fun packFloats(unit: Long, value: Float): Long {
      // value's bits are masked to the low 32 so that a negative float's sign cannot spread into
      // the upper half; unit should carry nothing in its low 32 bits, or those bits are ORed into
      // the float's bits. Example: packInt(2) gives 0x1_4000_0000, with 1 in the upper half and
      // the bits of 2f in the lower.
      return unit or (value.toRawBits().toLong() and 0xffffffffL)
    }

    @JvmStatic
    fun toIntClamped(l: Long): Int = when {
      l > Int.MAX_VALUE -> Int.MAX_VALUE
      l < Int.MIN_VALUE -> Int.MIN_VALUE
      else               -> l.toInt()
    }

    @JvmStatic
    fun emitGroupPosition(node: androidx.compose.ui.semantics.SemanticsNode, info: androidx.core.view.accessibility.AccessibilityNodeInfoCompat) {
      if (node.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.CollectionItemInfo) != null) {
        throw ClassCastException()
      }
      // Position info is emitted only for a node whose parent is a selectable group, whose
      // parent's collection counts are not negative, and which itself carries Selected; otherwise
      // info is left untouched.
      val parent = node.parent
      if (parent == null || parent.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.SelectableGroup) == null) {
        return
      }
      val collectionInfo = parent.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.CollectionInfo)
      if (collectionInfo != null && (collectionInfo.rowCount < 0 || collectionInfo.columnCount < 0)) {
        return
      }
      if (!node.config.contains(androidx.compose.ui.semantics.SemanticsProperties.Selected)) {
        return
      }
      val list = ArrayList<androidx.compose.ui.semantics.SemanticsNode>()
      // Only siblings carrying Selected are counted. The node's index is the number of them placed
      // before it.
      val children = parent.children
      // If the node is not found, nodePlace is -1 and index stays 0.
      val nodePlace = children.indexOfFirst { it.id == node.id }
      var index = 0
      for (i in 0 until children.size) {
        val child = children[i]
        if (child.config.contains(androidx.compose.ui.semantics.SemanticsProperties.Selected)) {
          list.add(child)
          if (i < nodePlace) {
            // Example: siblings A(Selected), B(none), C(Selected), with node C at place 2, give
            // list [A, C] and index 1, so a horizontal group reports column 1, row 0.
            index++
          }
        }
      }
      if (list.isEmpty()) {
        return
      }
      // A horizontal layout puts the index in the column and fixes the row at 0; a vertical one
      // does the reverse.
      val horizontal = hasMinimalDeviation(list)
      val rowIndex = if (horizontal) 0 else index
      val columnIndex = if (horizontal) index else 0
      // A missing Selected value counts as not selected.
      val selected = node.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Selected) ?: false
      info.setCollectionItemInfo(androidx.core.view.accessibility.AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(rowIndex, 1, columnIndex, 1, false, selected))
    }

    @JvmStatic
    fun toIntArray(collection: Collection<*>): IntArray {
      // Each element must be a non-null Number, otherwise the cast or !! throws; fractional values
      // are truncated by toInt, so 2.9 becomes 2.
      val boxed = collection.toTypedArray()
      val length = boxed.size
      val result = IntArray(length)
      for (i in 0 until length) {
        result[i] = (boxed[i]!! as Number).toInt()
      }
      return result
    }

    /** Parses a decimal number with an optional leading '-'; returns null if it is malformed or not an Int. */
    @JvmStatic
    fun parseIntOrNull(s: String): Int? {
      var parsed: Long? = null
      if (s.isNotEmpty()) {
        // A lone "-" or an empty string never enters parsing and yields null.
        val start = if (s[0] == '-') 1 else 0
        if (start != s.length) {
          var index = start + 1
          val first = s[start]
          // Only characters below 0x80 are looked up in the table, and the result counts as a
          // digit only if it lies in 0..9; anything else ends with null.
          val firstDigit: Byte = if (first < '\u0080') xi.c_2.a[first.code] else -1
          if (firstDigit >= 0 && firstDigit < 10) {
            // Accumulated negatively so that Long.MIN_VALUE can be represented
            var accumulator = -firstDigit.toLong()
            val limit = Long.MIN_VALUE / 10
            var invalid = false
            while (index < s.length) {
              val c = s[index++]
              val digit: Byte = if (c < '\u0080') xi.c_2.a[c.code] else -1
              // The check against limit runs before multiplying, so accumulator * 10 cannot wrap
              // past Long.MIN_VALUE.
              if (digit < 0 || digit >= 10 || accumulator < limit) {
                invalid = true
                break
              }
              val scaled = accumulator * 10
              // This catches the case where subtracting the digit would go below Long.MIN_VALUE.
              if (scaled < digit + Long.MIN_VALUE) {
                invalid = true
                break
              }
              accumulator = scaled - digit
            }
            if (!invalid) {
              if (start != 0) {
                parsed = accumulator
              } else if (accumulator != Long.MIN_VALUE) {
                // Positive input is negated back; a positive magnitude equal to Long.MIN_VALUE has
                // no positive counterpart and leaves parsed null. Example: "12" builds -1 and then
                // -12, which returns 12; "-12" keeps -12.
                parsed = -accumulator
              }
            }
          }
        }
      }
      // A result that fits a Long but not an Int is rejected. Example: "2147483648" parses to a
      // Long, fails the round trip through toInt and returns null.
      if (parsed != null && parsed == parsed.toInt().toLong()) {
        return parsed.toInt()
      }
      return null
    }

    @JvmStatic
    @Composable
    fun TitleBar(modifier: Modifier = Modifier, title: String) {
      val dimensions = LocalDimensions.current
      Column(modifier = modifier) {
        Row(
          modifier = Modifier
            .background(MaterialTheme.colorScheme.background)
            .padding(dimensions.padding.dp)
            .fillMaxWidth(),
          horizontalArrangement = Arrangement.Center,
          verticalAlignment = Alignment.CenterVertically,
        ) {
          Text(
            text = title,
            modifier = Modifier.semantics(mergeDescendants = false) { heading() },
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineSmall,
          )
        }
        // The divider uses the onBackground colour at half opacity below the title row.
        HorizontalDivider(thickness = 1.dp, color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.5f))
      }
    }

    @JvmStatic
    @Composable
    fun SearchField(modifier: Modifier = Modifier,
                    value: String,
                    onValueChanged: (String) -> Unit,
                    onSearch: () -> Unit,
                    autoFocus: Boolean = false,
                    isFocused: Boolean,
                    onClick: () -> Unit = {},
                    onClearSearch: () -> Unit,
                    onFocusChanged: (Boolean) -> Unit,
                    showCancel: Boolean = true) {
      Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
      ) {
        // The caller's modifier is given a weight of 1 and applied to the search bar, not to the
        // outer Row, so the bar takes whatever width the Cancel text leaves free.
        SearchBarContent(
          value,
          onValueChanged,
          modifier.weight(1f),
          autoFocus,
          onSearch,
          { Icon(imageVector = Icons.Default.Search, contentDescription = null) },
          {
            // The clear button appears only while there is text to clear.
            if (value.isNotEmpty()) {
              IconButton(onClick = onClearSearch) {
                Icon(imageVector = Icons.Default.Close, contentDescription = null)
              }
            }
          },
          isFocused,
          onFocusChanged,
        )
        // Cancel is visible only while the field is focused and showCancel is set; tapping it
        // calls onClick, not onClearSearch.
        if (isFocused && showCancel) {
          Text(
            text = "Cancel",
            modifier = Modifier.clickable { onClick() },
            color = MaterialTheme.colorScheme.primary,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.bodyLarge,
          )
          Spacer(Modifier.width(16.dp))
        }
      }
    }

    @JvmStatic
    @Composable
    fun ViewTypeOption(modifier: Modifier, viewType: ViewType, selected: Boolean, onSelect: (ViewType) -> Unit) {
      val dimensions = LocalDimensions.current
      // The whole option is clickable and reports its own viewType; an unselected option is drawn
      // at half opacity.
      IconButton(onClick = { onSelect(viewType) }) {
        Text(
          text = viewType.toString(),
          modifier = modifier
            .padding(dimensions.padding.dp)
            .alpha(if (selected) 1f else 0.5f),
        )
      }
    }

    @JvmStatic
    internal fun toNavigationItem(navigationItemData: ReaderPublicationNavigationItem,
                         publicationHashSignature: String): NavigationItem {
      // Children are converted first, recursively and depth-first, and every level receives the
      // same publicationHashSignature; deep trees recurse once per nesting level.
      val list = navigationItemData.children.map { toNavigationItem(it, publicationHashSignature) }
      val href = navigationItemData.href
      val id = navigationItemData.id
      val textContent = navigationItemData.textContent
      val locator = navigationItemData.locator
      val targetingReaderDocumentInSpine = navigationItemData.isTargetingReaderDocumentInSpine
      val parentId = navigationItemData.parentId
      return NavigationItem(ArrayList(list), href, id, textContent, locator, targetingReaderDocumentInSpine, parentId,
        publicationHashSignature)
    }

    @JvmStatic
    fun asIntList(vararg values: Int): List<Int> {
      if (values.isEmpty()) {
        // Empty input returns the shared empty list from Collections instead of a new object.
        return Collections.emptyList()
      }
      return xi.b_2(0, values.size, values)
    }

    /** Suspends until [scope] is closed, then runs [block], also when cancelled. */
    @JvmStatic
    suspend fun awaitClose(scope: ProducerScope<*>, block: () -> Unit) {
      // The calling coroutine's Job must be the producer scope itself, so this is callable only
      // directly inside the producer block.
      check(coroutineContext[Job] === scope) { "awaitClose() can only be invoked from the producer context" }
      try {
        // The continuation resumes only when the channel closes; a cancellation exits through the
        // finally clause, so block runs on both paths.
        suspendCancellableCoroutine<Unit> { continuation ->
          scope.invokeOnClose { continuation.resume(Unit) }
        }
      } finally {
        block()
      }
    }

    /** True when the nodes are spread more horizontally than vertically, or there are fewer than two. */
    @JvmStatic
    fun hasMinimalDeviation(list: ArrayList<androidx.compose.ui.semantics.SemanticsNode>): Boolean {
      // With zero or one node there are no pairs, and the method returns true.
      if (list.size >= 2) {
        // Each neighbouring pair of centres yields |dx| in the upper 32 bits and |dy| in the lower,
        // as float bits.
        val deltas = list.zipWithNext { previous, next ->
          val previousCenter = previous.boundsInRoot.center
          val nextCenter = next.boundsInRoot.center
          val dx = abs(previousCenter.x - nextCenter.x)
          val dy = abs(previousCenter.y - nextCenter.y)
          a2.e_2((dx.toRawBits().toLong() shl 32) or (dy.toRawBits().toLong() and 0xffffffffL))
        }
        // Only the upper half of the folded value is read as x, and the lower half is compared
        // against it; equal halves give false.
        val sum = deltas.reduce { acc, delta -> a2.e_2(a2.e_2.e(acc.a, delta.a)) }.a
        val x = Float.fromBits((sum shr 32).toInt())
        if (!(Float.fromBits((sum and 0xffffffffL).toInt()) < x)) {
          return false
        }
      }
      return true
    }

    @JvmStatic
    fun checkNonNegative(value: Long, name: String) {
      // Zero passes; only strictly negative values throw, with the name and value in the message,
      // such as "size (-1) must be >= 0".
      if (value < 0L) {
        throw IllegalArgumentException("$name ($value) must be >= 0")
      }
    }

    @JvmStatic
    fun checkedCast(value: Long): Int {
      val result = value.toInt()
      // The round trip detects truncation. Example: 2147483648L becomes Int.MIN_VALUE, which does
      // not equal the input, so the condition passed on is false.
      pc.t1_2.k(result.toLong() == value, "Out of range: %s", value)
      return result
    }

    @JvmStatic
    fun clipShape(modifier: Modifier, shape: Shape): Modifier {
      // Content is clipped to the given shape; clipBounds uses graphicsLayer's default rectangular
      // shape.
      return modifier.graphicsLayer(shape = shape, clip = true)
    }

    @JvmStatic
    fun clipBounds(modifier: Modifier): Modifier {
      return modifier.graphicsLayer(clip = true)
    }

    @JvmStatic
    fun createImageLoader(context: Context): coil.ImageLoader {
      // The loader keeps the application context rather than the one passed in, so it does not pin
      // a shorter-lived context. Coil's builder does so, with its default request options and
      // components.
      return coil.ImageLoader.Builder(context.applicationContext).build()
    }

    @JvmStatic
    suspend fun decodeJson(bytes: ByteArray): DecryptResult {
      return when (val decoded = decodeString(bytes)) {
        is Success -> {
          // Only a successful decodeString result reaches JSON parsing; a malformed JSON text
          // becomes a Failure carrying the parser's exception.
          val text = decoded.value as String
          withContext(Dispatchers.Default) {
            try {
              Success(JSONObject(text))
            } catch (e: Exception) {
              Failure(e)
            }
          }
        }
        is Failure -> DecryptResult.failure(decoded.error)
      }
    }

    @JvmStatic
    suspend fun decodeJsonMap(bytes: ByteArray): DecryptResult {
      return when (val decoded = decodeJson(bytes)) {
        is Success -> {
          val json = decoded.value as JSONObject
          withContext(Dispatchers.Default) {
            try {
              val values = HashMap<String, Any?>()
              // Only top-level keys are copied; nested objects and arrays stay as org.json values,
              // and a JSON null is stored as JSONObject.NULL by opt.
              for (key in json.keys()) {
                values[key] = json.opt(key)
              }
              Success(values)
            } catch (e: Exception) {
              Failure(e)
            }
          }
        }
        is Failure -> DecryptResult.failure(decoded.error)
      }
    }

    @JvmStatic
    suspend fun decodeString(bytes: ByteArray): DecryptResult {
      val charset = Charsets.UTF_8
      return withContext(Dispatchers.Default) {
        try {
          // The String constructor replaces malformed UTF-8 sequences with replacement characters
          // rather than throwing.
          Success(String(bytes, charset))
        } catch (e: Exception) {
          Failure(e)
        }
      }
    }

    @JvmStatic
    suspend fun encodeBytes(bytes: ByteArray): DecryptResult {
      return withContext(Dispatchers.Default) {
        try {
          // NO_WRAP keeps the Base64 output on a single line with no line breaks.
          Success(Base64.encodeToString(bytes, Base64.NO_WRAP))
        } catch (e: Exception) {
          Failure(e)
        }
      }
    }

    @JvmStatic
    fun textConstraints(constraints: Long, softWrap: Boolean, overflow: Int, maxIntrinsicWidth: Float): Long {
      // Overflow modes 2, 4 and 5 keep the width bounded even without soft wrap
      val maxWidth = if ((softWrap || overflow == 2 || overflow == 4 || overflow == 5) && r3.b_2.d(constraints)) {
        r3.b_2.h(constraints)
      } else {
        Int.MAX_VALUE
      }
      val width = if (r3.b_2.j(constraints) != maxWidth) {
        // The intrinsic width is rounded up before clamping. Example: 120.3 becomes 121, which
        // stays 121 within the bounds 0..200.
        kotlin.math.ceil(maxIntrinsicWidth).roundToInt().coerceIn(r3.b_2.j(constraints), maxWidth)
      } else {
        maxWidth
      }
      return r3.a_2.b(0, width, 0, r3.b_2.g(constraints))
    }

    @JvmStatic
    fun intFromByteArray(bytes: ByteArray): Int {
      // Only the first four bytes are read; any further bytes are ignored.
      val largeEnough = bytes.size >= 4
      val length = bytes.size
      if (!largeEnough) {
        throw IllegalArgumentException(pc.n2_2.R("array too small: %s < %s", length, 4))
      }
      return intFromBytes(bytes[0], bytes[1], bytes[2], bytes[3])
    }

    @JvmStatic
    fun intFromBytes(b1: Byte, b2: Byte, b3: Byte, b4: Byte): Int {
      // The bytes are assembled big-endian. b1 is left unmasked, so its sign carries into the
      // result, while the other bytes are masked to stop sign extension. Example: bytes 0x01,
      // 0x02, 0x03, 0x04 give 0x01020304; a first byte of 0xFF makes the result negative.
      return (b1.toInt() shl 24) or ((b2.toInt() and 0xff) shl 16) or ((b3.toInt() and 0xff) shl 8) or
          (b4.toInt() and 0xff)
    }

    @JvmStatic
    fun requireBundle(key: String, bundle: Bundle): Bundle {
      // A missing key, or a value stored under the key that is not a Bundle, ends in the exception
      // rather than a null return.
      return bundle.getBundle(key) ?: throw IllegalArgumentException(
        "No valid saved state was found for the key '$key'. It may be missing, null, or not of the expected type. This can occur if the value was saved with a different type or if the saved state was modified unexpectedly."
      )
    }

    @JvmStatic
    fun packDouble(d: Double) = packFloats(4294967296L, d.toFloat())

    @JvmStatic
    fun packInt(i: Int) = packFloats(4294967296L, i.toFloat())
  }

  /**
   * Default hook that does nothing; subclasses override it to react when a view is captured by a
   * pointer.
   */
  open fun onViewCaptured(view: View, pointerId: Int) {

  }

  override fun hashCode(): Int = when (kind) {
    // hashCode follows toString for kind 1, so two instances of the same class hash equally.
    1 -> toString().hashCode()
    else -> super.hashCode()
  }

  override fun toString(): String = when (kind) {
    1 -> this::class.simpleName!!
    else -> super.toString()
  }

  /**
   * A range of 0 is the default for views in subclasses that do not override this.
   */
  open fun getHorizontalRange(view: View): Int {
    return 0
  }

  open fun getVerticalRange(): Int {
    return 0
  }

  open fun onStateChanged(state: Int) {}

  open fun onViewPositionChanged(view: View,
                                     x: Int,
                                     y: Int) {}

  open fun onViewReleased(view: View, xVelocity: Float, yVelocity: Float) {}

  /**
   * Returns false by default, so a subclass must override this before any view can be captured.
   */
  open fun canCaptureView(view: View, pointerId: Int): Boolean = false

  /**
   * The defaults ignore value and return 0 on both axes, which pins the position unless
   * overridden.
   */
  open fun clampHorizontal(view: View, value: Int): Int = 0

  open fun clampVertical(view: View, value: Int): Int = 0
}
