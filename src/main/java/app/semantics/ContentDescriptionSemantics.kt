/*
 * Applies tab semantics: a spoken description, the Tab role, and a selected state.
 */
package app.semantics

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import app.publication.util.MenuItem2
import publication.CollectionEntry

class ContentDescriptionSemantics(
    private val detail: String,
    private val label: String,
    private val property: MenuItem2,
    private val expected: CollectionEntry
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // Label "Notes" with detail "3 items" gives "Notes, 3 items"; a blank or whitespace-only
        // detail gives "Notes".
        val opt = if (!detail.isBlank()) "$label, $detail" else label
        receiver.contentDescription = opt
        receiver.role = Role.Tab
        // Uses equals, so it is selected only when property matches expected.
        val equal = property == expected
        receiver.selected = equal
    }
}
