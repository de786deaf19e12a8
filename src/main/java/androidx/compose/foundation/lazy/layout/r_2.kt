/*
 * Returns a.O0 on index c and on the item held in ref b, with the ref read at call time.
 */
package androidx.compose.foundation.lazy.layout

import kotlin.jvm.internal.Ref

public class r_2(
    @JvmField public val a: s_2,
    @JvmField public val b: Ref.ObjectRef<l_2?>,
    @JvmField public val c: Int,
) : s2.f_2 {
    override fun a(): Boolean {
        val item = this.b.element
        return this.a.O0(item, this.c)
    }
}
