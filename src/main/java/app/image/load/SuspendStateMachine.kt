/*
 * Keeps the resume point and saved values for i_2.b, and re-enters that function with itself when
 * the awaited value arrives.
 */
package app.image.load

import kotlin.jvm.internal.o0_2

// Continuation for i_2.b; keeps that function's locals between resumptions.
class SuspendStateMachine(val owner: i_2, completion: bk.c_2?) : bk.c_2(completion) {
    var result: Any? = null
    var label: Int = 0
    var receiver: i_2? = null
    var request: fa.i_2? = null
    var savedData: Any? = null
    var savedOutput: Any? = null
    var firstRef: o0_2? = null
    var secondRef: o0_2? = null
    var thirdRef: o0_2? = null
    var fourthRef: o0_2? = null

    override fun invokeSuspend(value: Any?): Any? {
        result = value
        // ORs in the sign bit while keeping the low bits, so label 1 becomes 0x80000001 before
        // i_2.b is re-entered with only this continuation non-null.
        this.label = this.label or Int.MIN_VALUE
        return i_2.b(owner, null, null, null, null, this)
    }
}
