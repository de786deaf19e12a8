package semantics

import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.stateDescription

typealias SemanticsPropertyReceiver = androidx.compose.ui.semantics.SemanticsPropertyReceiver

/** Semantics setters called with plain values: roles and live-region modes by their numbers. */
object SemanticsHelper {
    /** Role numbers in Role's own order: Button 0, Checkbox 1, Switch 2, RadioButton 3, Tab 4, Image 5, DropdownList 6. */
    private val roles = listOf(
        Role.Button, Role.Checkbox, Role.Switch, Role.RadioButton, Role.Tab, Role.Image, Role.DropdownList,
    )

    @JvmStatic
    fun setContentDescription(receiver: SemanticsPropertyReceiver, value: String) {
        receiver.contentDescription = value
    }

    @JvmStatic
    fun setRole(receiver: SemanticsPropertyReceiver, role: Int) {
        receiver.role = roles[role]
    }

    @JvmStatic
    fun markHeading(receiver: SemanticsPropertyReceiver) {
        receiver.heading()
    }

    /** 0 is polite, 1 assertive. */
    @JvmStatic
    fun setLiveRegion(receiver: SemanticsPropertyReceiver, mode: Int) {
        receiver.liveRegion = if (mode == 1) LiveRegionMode.Assertive else LiveRegionMode.Polite
    }

    /** Reports a progress from 0 to 1. */
    @JvmStatic
    fun setProgress(receiver: SemanticsPropertyReceiver, current: Float) {
        receiver.progressBarRangeInfo = ProgressBarRangeInfo(current, 0f..1f)
    }

    @JvmStatic
    fun setStateDescription(receiver: SemanticsPropertyReceiver, value: String) {
        receiver.stateDescription = value
    }
}

/** Marks the node as a group that accessibility services traverse as one container. */
fun SemanticsPropertyReceiver.markAsContainer() {
    isTraversalGroup = true
}

/** Publishes the collection's shape, as the list's state reports it. */
fun SemanticsPropertyReceiver.onPrefetchStateChanged(info: CollectionInfo) {
    collectionInfo = info
}
