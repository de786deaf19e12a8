/*
 * Forwards each of the four overridden hooks to a method on owner2; only c passes its event on,
 * wrapped.
 */
package navigation2

import androidx.appcompat.app.a0_2
import backgesture.c_2
import backgesture.g_2
import h.b_2
import wo.a_2

internal class DispatcherCallback(
  private val owner2: a0_2,
  owner: a_2,
) :
  g_2(owner, false) {
  override fun a() {
    owner2.l()
  }

  override fun b() {
    owner2.m()
  }

  override fun c(event: c_2) {
    owner2.n(b_2(event))
  }

  override fun d(event: c_2) {
    owner2.o()
  }
}
