package app.reading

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

    fun nodes(): List<SemanticsNode> {
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        return synchronized(roots) { roots.toList() }.filter { it.view.isAttachedToWindow }.flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    /** What the user reads on [n]: its text, field text and content description. */
    fun texts(n: SemanticsNode): List<String> = (n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
        listOfNotNull(n.config.getOrNull(SemanticsProperties.EditableText)?.text) + (n.config.getOrNull(SemanticsProperties.ContentDescription) ?: emptyList())

    fun allTexts(): List<String> = nodes().flatMap { texts(it) }

    fun find(text: String): SemanticsNode? = nodes().firstOrNull { text in texts(it) }

    fun await(text: String, seconds: Int = 20): SemanticsNode = fixture.await("\"$text\" on screen (shown: ${allTexts()})", seconds) { find(text) }

    fun shows(text: String): Boolean { fixture.await("a frame", 1) { true }; return find(text) != null }

    /** Taps the clickable node that holds [text]. */
    fun tap(text: String) {
        var n: SemanticsNode? = await(text)
        while (n != null && SemanticsActions.OnClick !in n.config) n = n.parent
        n!!.config[SemanticsActions.OnClick].action!!.invoke()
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
