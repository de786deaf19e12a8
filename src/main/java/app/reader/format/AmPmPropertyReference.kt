/*
 * Adapts a mutable property reference named amPm on hl.q1_2, declared as returning AmPmMarker.
 * Reads call the receiver's a(), and writes cast the value to AmPmMarker and hand it to m().
 */
package app.reader.format

import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlinx.datetime.format.AmPmMarker

class AmPmPropertyReference(owner: Class<*>, name: String, signature: String, flags: Int) :
    MutablePropertyReference1Impl(owner, name, signature, flags) {

    override operator fun get(receiver: Any?): Any? = (receiver as hl.q1_2).a()

    override operator fun set(receiver: Any?, value: Any?) {
        (receiver as hl.q1_2).m(value as AmPmMarker)
    }

    companion object {
        @JvmField
        val INSTANCE = AmPmPropertyReference(hl.q1_2::class.java, "amPm", "getAmPm()Lkotlinx/datetime/format/AmPmMarker;", 0)
    }
}
