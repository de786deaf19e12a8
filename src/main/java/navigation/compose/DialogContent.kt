/*
 * Draws one dialog back stack entry. A disposable effect keyed on the entry runs a remembered sync
 * helper, and the host destination's content is wrapped in a remembered lambda and provided
 * together with the entry's saved state holder.
 */
package navigation.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.snapshots.SnapshotStateList

import effects.SyncHelper

import lambda.rememberLambda

import navigation.NavBackStackEntry

import saveable.Cache
import saveable.StateHolder

import wrapper.ContentWrapper

class DialogContent(
  @JvmField val entry: NavBackStackEntry,
  @JvmField val navigator: DialogNavigator,
  stateHolder: Cache,
  @JvmField val stateList: SnapshotStateList<NavBackStackEntry>,
  @JvmField val host: DialogNavigator.Destination,
) : (Composer, Int) -> Unit {
  @JvmField val stateHolder: StateHolder = stateHolder

  override fun invoke(composer: Composer, changed: Int) {
    if ((changed and 3) == 2 && (composer as ComposerImpl).skipping) {
      composer.skipToGroupEnd()
    } else {
      val impl = composer as ComposerImpl
      val key = entry
      // The check uses or rather than ||, so both change checks always run and the remembered
      // slots keep the same order on every composition.
      val flag = impl.changedInstance(key) or impl.changed(navigator)
      var remembered = impl.rememberedValue()
      // The sync helper is rebuilt on first composition or when the entry instance or the
      // navigator changes.
      if (flag || remembered === Composer.Empty) {
        remembered = SyncHelper(stateList, key, navigator, 1)
        impl.updateRememberedValue(remembered)
      }
      DisposableEffect(key, remembered as (DisposableEffectScope) -> DisposableEffectResult, impl)
      val content = rememberLambda(-497631156, ContentLambda(0, host, key), impl)
      ContentWrapper.ProvideContent(key, stateHolder, content, impl, 384)
    }
  }
}
