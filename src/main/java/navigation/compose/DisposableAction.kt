/*
 * Bundles several teardown actions into one DisposableEffectResult. dispose chooses the steps by
 * kind and casts subject, argument and extra to what each step needs. The steps detach observers
 * and listeners, finish a dialog entry's transition, save a holder's values into a cache, or drop
 * a key from sync state.
 */
package navigation.compose

import app.reader7.AccessibilityStateCallback
import app.reader7.TouchExplorationCallback

import android.view.accessibility.AccessibilityManager

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.snapshots.SnapshotStateList

import animation.SyncState

import kotlin.jvm.internal.Ref

import lifecycle.ReaderNavigator

import navigation.NavBackStackEntry
import navigation.Observer

import observer.LifecycleObserver

import result.Callback

import saveable.Cache
import saveable.Holder

class DisposableAction(
  @JvmField val subject: Any?,
  @JvmField val argument: Any?,
  @JvmField val extra: Any?,
  @JvmField val kind: Int,
) : DisposableEffectResult {

  /**
   * Reorders its inputs: for list L, key K and scope S it stores subject K, argument S, extra L
   * and kind 5, which dispose handles in its fallback branch.
   */
  constructor(list: SnapshotStateList<Any?>, key: Any?, scope: SyncState) : this(key, scope, list, 5)

  override fun dispose() {
    when (kind) {
      0 -> {
        val navigator = subject as DialogNavigator
        val entry = argument as NavBackStackEntry
        // The entry's transition is completed before the entry leaves the snapshot list.
        navigator.state.markTransitionComplete(entry)
        (extra as SnapshotStateList<NavBackStackEntry>).remove(entry)
      }
      1 -> {
        (subject as () -> Unit).invoke()
        (argument as ReaderNavigator).lifecycle().removeObserver(extra as Observer)
      }
      2 -> {
        val ui = subject as AccessibilityManager
        ui.removeAccessibilityStateChangeListener(argument as AccessibilityStateCallback)
        ui.removeTouchExplorationStateChangeListener(extra as TouchExplorationCallback)
      }
      3 -> {
        (subject as ReaderNavigator).lifecycle().removeObserver(argument as LifecycleObserver)
        // The callback is read from the ref at dispose time, so the latest value set is used; a
        // null element dispatches nothing.
        val callback = (extra as Ref.ObjectRef<*>).element as Callback<*>?
        callback?.dispatch()
      }
      4 -> {
        val cache = subject as Cache
        val registries = cache.registries
        val key = argument
        val current = registries.remove(key)
        val holder = extra as Holder
        // The key leaves the registries; only the holder that was still registered for it saves its values.
        if (current === holder) {
          val bucket = cache.entries
          val saved = holder.values()
          // An empty saved map removes the key from entries rather than storing an empty value.
          if (saved.isEmpty()) {
            bucket.remove(key)
          } else {
            bucket[key] = saved
          }
        }
      }
      else -> {
        val signalList = extra as SnapshotStateList<Any?>
        val key = subject
        signalList.remove(key)
        (argument as SyncState).sync.remove(key)
      }
    }
  }
}
