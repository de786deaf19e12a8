package semantics

import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.collectionInfo

/**
 * The semantics of the tutorial's pager (kinds 5 and 6, the phone and the wide layout): one row of as many pages as
 * [pages] holds, so that a screen reader tells how many pages there are.
 */
class PagerSemanticsAction(val kind: Int, val pages: List<*>) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.collectionInfo = CollectionInfo(1, pages.size)
    }
}
