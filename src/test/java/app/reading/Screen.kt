package app.reading

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString

/** Drives the app's screens as a user does: what every Compose root the app makes (activity, dialogs, sheets) shows, taps and typing. */
class Screen(private val fixture: LibraryFixture) {
    private val roots = ArrayList<ViewRootForTest>()

    init { ViewRootForTest.onViewCreatedCallback = { synchronized(roots) { roots += it } } }

    /** The roots on screen, measured and laid out as Compose's own test rule does before reading them: a remeasure that comes while a frame is drawn waits for a draw that Robolectric doesn't make. */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun attached() = synchronized(roots) { roots.toList() }.filter { it.view.isAttachedToWindow }.onEach { it.measureAndLayoutForTest() }

    fun nodes(): List<SemanticsNode> {
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        return attached().flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    /** What the user reads on [n]: its text, field text and content description. */
    fun texts(n: SemanticsNode): List<String> = (n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
        listOfNotNull(n.config.getOrNull(SemanticsProperties.EditableText)?.text) + (n.config.getOrNull(SemanticsProperties.ContentDescription) ?: emptyList())

    fun allTexts(): List<String> = nodes().flatMap { texts(it) }

    /** The node that holds [text], in the topmost window that shows it (a sheet or dialog over the screen comes first). */
    fun find(text: String): SemanticsNode? {
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        return attached().asReversed()
            .firstNotNullOfOrNull { root -> all(root.semanticsOwner.unmergedRootSemanticsNode).firstOrNull { text in texts(it) } }
    }

    fun await(text: String, seconds: Int = 20): SemanticsNode = try { fixture.await("\"$text\" on screen", seconds) { find(text) } }
        catch (e: AssertionError) { throw AssertionError("${e.message} (shown: ${allTexts()})") }

    fun shows(text: String): Boolean { fixture.await("a frame", 1) { true }; return find(text) != null }

    /** Taps the clickable node that holds [text]. */
    fun tap(text: String) {
        var n: SemanticsNode? = await(text)
        while (n != null && SemanticsActions.OnClick !in n.config) n = n.parent
        n!!.config[SemanticsActions.OnClick].action!!.invoke()
        fixture.await("a frame", 1) { true }
    }

    /** Long-presses the node that holds [text] (a book of the grid opens its menu so). */
    fun longTap(text: String) {
        var n: SemanticsNode? = await(text)
        while (n != null && SemanticsActions.OnLongClick !in n.config) n = n.parent
        n!!.config[SemanticsActions.OnLongClick].action!!.invoke()
        fixture.await("a frame", 1) { true }
    }

    /** Presses with a finger at the start of the text [text] (a link inside a text, which has no click action of its own). */
    fun pressStartOf(text: String) {
        await(text)
        fun find(n: SemanticsNode): SemanticsNode? = if (text in texts(n)) n else n.children.firstNotNullOfOrNull { find(it) }
        val root = attached().asReversed()
            .first { find(it.semanticsOwner.unmergedRootSemanticsNode) != null }
        val bounds = find(root.semanticsOwner.unmergedRootSemanticsNode)!!.boundsInRoot
        val x = bounds.left + 4f
        val y = (bounds.top + bounds.bottom) / 2
        val time = android.os.SystemClock.uptimeMillis()
        root.view.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
        root.view.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 50, android.view.MotionEvent.ACTION_UP, x, y, 0))
        fixture.await("a frame", 1) { true }
    }

    /** Types [value] into the field that shows [label] (its label, placeholder or current text); [submit] presses the keyboard's action. */
    fun type(label: String, value: String, submit: Boolean = false) {
        var n: SemanticsNode? = await(label)
        while (n != null && SemanticsActions.SetText !in n.config) n = n.parent
        n!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        if (submit) n.config[SemanticsActions.OnImeAction].action!!.invoke()
        fixture.await("a frame", 1) { true }
    }
}
