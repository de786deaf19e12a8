package c3

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selectableGroup
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.getOrNull

// androidx.compose.ui.semantics under the obfuscated names the first commit uses.

/** SemanticsPropertyReceiver. */
typealias p = SemanticsPropertyReceiver

/** The semantics modifiers. */
object u_2 {
    /** Modifier.clearAndSetSemantics(properties). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun a(modifier: Modifier, properties: Function1<*, *>): Modifier =
        modifier.clearAndSetSemantics(properties as SemanticsPropertyReceiver.() -> Unit)

    /** Modifier.semantics(mergeDescendants, properties). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun b(modifier: Modifier, mergeDescendants: Boolean, properties: Function1<*, *>): Modifier =
        modifier.semantics(mergeDescendants, properties as SemanticsPropertyReceiver.() -> Unit)
}

/**
 * The semantics properties that the first commit's compiled lambdas set, each handing on to the
 * property of the same behaviour.
 */
object u0_2 {
    /** disabled(). */
    @JvmStatic
    fun a(receiver: SemanticsPropertyReceiver) = receiver.disabled()

    /** heading(). */
    @JvmStatic
    fun c(receiver: SemanticsPropertyReceiver) = receiver.heading()

    /** invisibleToUser(). */
    @JvmStatic
    @OptIn(ExperimentalComposeUiApi::class)
    fun d(receiver: SemanticsPropertyReceiver) = receiver.invisibleToUser()

    /** selectableGroup(). */
    @JvmStatic
    fun f(receiver: SemanticsPropertyReceiver) = receiver.selectableGroup()

    /** contentDescription. */
    @JvmStatic
    fun h(receiver: SemanticsPropertyReceiver, description: String?) {
        receiver.contentDescription = description ?: ""
    }

    /** liveRegion: 0 Polite, 1 Assertive. */
    @JvmStatic
    fun i(receiver: SemanticsPropertyReceiver, mode: Int) {
        receiver.liveRegion = if (mode == 1) LiveRegionMode.Assertive else LiveRegionMode.Polite
    }

    /** role: 0 Button, 1 Checkbox, 2 Switch, 3 RadioButton, 4 Tab, 5 Image, 6 DropdownList. */
    @JvmStatic
    fun j(receiver: SemanticsPropertyReceiver, role: Int) {
        receiver.role = when (role) {
            1 -> Role.Checkbox
            2 -> Role.Switch
            3 -> Role.RadioButton
            4 -> Role.Tab
            5 -> Role.Image
            6 -> Role.DropdownList
            else -> Role.Button
        }
    }

    /** stateDescription. */
    @JvmStatic
    fun l(receiver: SemanticsPropertyReceiver, description: String?) {
        receiver.stateDescription = description ?: ""
    }

    /** isTraversalGroup = true. */
    @JvmStatic
    fun m(receiver: SemanticsPropertyReceiver) {
        receiver.isTraversalGroup = true
    }

    /** traversalIndex. */
    @JvmStatic
    fun n(receiver: SemanticsPropertyReceiver, index: Float) {
        receiver.traversalIndex = index
    }
}

/** SemanticsProperties under the obfuscated name the first commit uses: the keys its accessibility code reads. */
object p0_2 {
    /** SelectableGroup. */
    @JvmField
    val e: androidx.compose.ui.semantics.SemanticsPropertyKey<Unit> = androidx.compose.ui.semantics.SemanticsProperties.SelectableGroup

    /** CollectionInfo. */
    @JvmField
    val f: androidx.compose.ui.semantics.SemanticsPropertyKey<androidx.compose.ui.semantics.CollectionInfo> =
        androidx.compose.ui.semantics.SemanticsProperties.CollectionInfo

    /** CollectionItemInfo. */
    @JvmField
    val g: androidx.compose.ui.semantics.SemanticsPropertyKey<androidx.compose.ui.semantics.CollectionItemInfo> =
        androidx.compose.ui.semantics.SemanticsProperties.CollectionItemInfo

    /** IsDialog. */
    @JvmField
    val w: androidx.compose.ui.semantics.SemanticsPropertyKey<Unit> = androidx.compose.ui.semantics.SemanticsProperties.IsDialog

    /** Selected. */
    @JvmField
    val H: androidx.compose.ui.semantics.SemanticsPropertyKey<Boolean> = androidx.compose.ui.semantics.SemanticsProperties.Selected

    /** ProgressBarRangeInfo, with its setter. */
    @JvmField
    val c: KeySetter<androidx.compose.ui.semantics.ProgressBarRangeInfo> =
        KeySetter(androidx.compose.ui.semantics.SemanticsProperties.ProgressBarRangeInfo)
}

/** set(key, value). */
fun <T> SemanticsPropertyReceiver.e(key: androidx.compose.ui.semantics.SemanticsPropertyKey<T>, value: T) = set(key, value)

/** SemanticsActions under the obfuscated name the first commit uses. */
object o_2 {
    /** CustomActions, with its setter. */
    @JvmField
    val w: KeySetter<List<androidx.compose.ui.semantics.CustomAccessibilityAction>> =
        KeySetter(androidx.compose.ui.semantics.SemanticsActions.CustomActions)
}

/** A semantics key as the decompiled code sets it: [a] gives [key] the value on a receiver. */
class KeySetter<T>(@JvmField val key: androidx.compose.ui.semantics.SemanticsPropertyKey<T>) {
    fun a(receiver: SemanticsPropertyReceiver, value: T) = receiver.set(key, value)
}

/** ProgressBarRangeInfo. */
typealias j_2 = androidx.compose.ui.semantics.ProgressBarRangeInfo

/** The SemanticsConfiguration functions. */
object a0_2 {
    /** getOrNull(key): the value of [key] in [config], or null when it has none. */
    @JvmStatic
    fun <T> d(config: androidx.compose.ui.semantics.SemanticsConfiguration, key: androidx.compose.ui.semantics.SemanticsPropertyKey<T>): T? =
        config.getOrNull(key)
}
