/*
 * Wraps a reference to k_2's createSegment as a two-argument function. The function builds a new
 * SemaphoreSegment from an id and an optional previous segment, with 0 as the third argument.
 * INSTANCE is the single shared object, and its body matches h_2's.
 */
package fl

import kotlin.jvm.internal.FunctionReferenceImpl

class g_2(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags),
    (Long, SemaphoreSegment?) -> SemaphoreSegment {

    override operator fun invoke(id: Long, prev: SemaphoreSegment?): SemaphoreSegment {
        // Reads k_2.a only for its side effect; the value is discarded.
        k_2.a
        return SemaphoreSegment(id, prev, 0)
    }

    companion object {
        @JvmField
        val INSTANCE = g_2(
            2,
            k_2::class.java,
            "createSegment",
            "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;",
            1,
        )
    }
}
