/*
 * Holds the suspended state of a1_2.a: on resumption it stores the result in D, flags the label E
 * with its sign bit and calls a1_2.a again with itself, while the remaining fields keep values
 * between resumptions.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.compose.foundation.lazy.layout

import lazylayout.s_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.j0_2
import kotlin.jvm.internal.m0_2
import kotlin.jvm.internal.o0_2

class z0_2(completion: Continuation<Any?>?) :
    ContinuationImpl(completion) {

    @JvmField var B = 0f
    @JvmField var C = 0f
    @JvmField var D: Any? = null
    @JvmField var E = 0
    @JvmField var e: s_2? = null
    @JvmField var f: j0_2? = null
    @JvmField var g: o0_2? = null
    @JvmField var h: m0_2? = null
    @JvmField var i = 0
    @JvmField var j = 0
    @JvmField var k = 0
    @JvmField var l = 0f

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        D = result.value
        // The sign bit tells the suspend function that it is being resumed.
        E = E or Int.MIN_VALUE
        // Passes null and zeros for the other arguments, with this object as the continuation.
        return a1_2.a(null, 0, 0, null, this)
    }

}
