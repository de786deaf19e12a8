package app.ui3

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import app.tutorial.TutorialStep

/**
 * The merged semantics of a tutorial page's text (kinds 3, 4 and 5, one for each page layout): the page's
 * title and description joined by a space, read once for the whole page. [page] must be below steps.size.
 */
class h_2(private val page: Int, @Suppress("unused") private val kind: Int, private val steps: List<*>) :
    (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        val step = steps[page] as TutorialStep
        receiver.contentDescription = "${step.title} ${step.description}"
    }
}

/**
 * The cleared semantics of the tutorial page's title, description and pictures (kinds 8, 9, 10 and 15):
 * they set nothing, since the page's merged description already reads the texts and the pictures are
 * decorative.
 */
class i_2(@Suppress("unused") private val kind: Int) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
    }
}
