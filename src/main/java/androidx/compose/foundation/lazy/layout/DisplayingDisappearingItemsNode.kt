/*
 * Wraps one LazyLayoutItemAnimator. g0 calls scope.b() only once the animator's h list is empty,
 * H0 runs the animator's d() and drops its stored provider, and equality and hashing depend on the
 * animator alone.
 */
package androidx.compose.foundation.lazy.layout

public class DisplayingDisappearingItemsNode : u1.q(), u2.u_2 {
    @JvmField
    public var animator: LazyLayoutItemAnimator? = null

    override fun G0() {
    }

    /**
     * With b null, the next LazyLayoutItemAnimator.c call finds no previous provider and skips the
     * two lists it sorts against that provider.
     */
    override fun H0() {
        val itemAnimator = this.animator!!
        itemAnimator.d()
        itemAnimator.b = null
    }

    override fun g0(scope: u2.s0_2) {
        val items = this.animator!!.h
        if (items.size > 0) {
            a4.g_2.z(items[0])
            throw NullPointerException()
        }
        scope.b()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DisplayingDisappearingItemsNode) {
            return false
        }
        if (this.animator != other.animator) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return this.animator!!.hashCode()
    }

    override fun toString(): String {
        return "DisplayingDisappearingItemsNode(animator=${this.animator})"
    }
}
