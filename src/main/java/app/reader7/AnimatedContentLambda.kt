/*
 * Holds layout dimensions, two handlers, a visibility flag and an animation spec, and on each
 * invocation passes them, plus a spaceMedium-based modifier, to a single call.
 */
package app.reader7

import androidx.compose.runtime.Composer
import app.reader6.ContentSpec
import app.ui.theme.Dimensions

internal class AnimatedContentLambda(
  private val layoutConfig: Dimensions,
  private val word: ReaderActionHandler,
  private val toolbarsVisible: Boolean,
  private val toolbarAnimationSpec: ContentSpec,
  private val toolbarTopAnim: ReaderActionHandler
) : Function3<y.b0_2, Composer, Int, Unit> {

  override fun invoke(
    scope: y.b0_2,
    composer: Composer,
    changed: Int
  ) {
    val modifier = androidx.compose.foundation.layout.b_2.i(u1.r_2, layoutConfig.spaceMedium)
    // Each handler goes in wrapped in a new lambda that calls it when invoked.
    androidx.media3.session.legacy.b_2.z(modifier, { word() }, toolbarsVisible, toolbarAnimationSpec, { toolbarTopAnim() }, composer, 0)
  }
}
