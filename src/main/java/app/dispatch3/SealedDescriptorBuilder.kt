package app.dispatch3

import kk.l_2
import kotlin.jvm.internal.t0_2
import descriptor.p
import rl.q1_2
import data.types.j0_2
import wj.y_2

/**
 * Case 0 builds the outer descriptor with a "type" string element and a nested "value" descriptor.
 * Case 1 fills that nested descriptor.
 */
class SealedDescriptorBuilder : l_2 {
  val caseIndex: Int
  val owner: g_2

  constructor(owner: g_2, caseIndex: Int) {
    this.caseIndex = caseIndex
    this.owner = owner
  }
  override fun invoke(arg: Any?): Any? {
    val builder = arg as pl.a_2
    when (caseIndex) {
      0 -> {
        android.support.v4.media.session.l_2.T(t0_2.INSTANCE)
        val stringDescriptor = q1_2.a
        val noAnnotations = y_2.INSTANCE
        builder.a("type", stringDescriptor, noAnnotations)
        // The nested descriptor reuses this class with case 1, which adds one element per entry of
        // owner.e.
        builder.a("value",
            ph.p.y("kotlinx.serialization.Sealed<" + owner.a.simpleName + ">", pl.s_2.INSTANCE,
                emptyArray<p>(), SealedDescriptorBuilder(owner, 1)), noAnnotations)
        builder.b = owner.b
        return j0_2.INSTANCE
      }
      else -> {
        // Each key is cast to String, and elements are added in the map's iteration order.
        for (entry in owner.e.entries) {
          builder.a(entry.key as String, (entry.value as a_2).descriptor, y_2.INSTANCE)
        }
        return j0_2.INSTANCE
      }
    }
  }
}
