/*
 * Builds the disposable effect body for an entry. Each run registers a new observer on the entry's
 * holder, made from the entry, the entry list and the visible flag. It then returns a handle of
 * kind 1 that holds the entry and that observer.
 */
package navigation.compose

import androidx.compose.foundation.lazy.layout.DisposeHandle
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

import navigation.NavBackStackEntry

public class EntryEffectFactory(
  @JvmField val entry: NavBackStackEntry,
  @JvmField val entries: List<NavBackStackEntry>,
  @JvmField val visible: Boolean,
) : (DisposableEffectScope) -> DisposableEffectResult {
  override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
    val entry = this.entry
    val observer = DialogObserver(entry, entries, visible)
    entry.holder.addListener(observer)
    return DisposeHandle(1, entry, observer)
  }
}
