package effects

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import navigation.NavBackStackEntry
import navigation.compose.DialogNavigator
import navigation.compose.DisposableAction

/**
 * The disposable effect of a shown dialog entry (kind 1): the entry joins [stateList] while it is shown; on dispose
 * (DisposableAction kind 0) its transition is marked complete and it leaves the list.
 */
class SyncHelper(
    val stateList: SnapshotStateList<NavBackStackEntry>,
    val entry: NavBackStackEntry,
    val navigator: DialogNavigator,
    val kind: Int,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        stateList.add(entry)
        return DisposableAction(navigator, entry, stateList, 0)
    }
}
