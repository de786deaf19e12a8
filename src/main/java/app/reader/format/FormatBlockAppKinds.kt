package app.reader.format

import androidx.compose.ui.semantics.LiveRegionMode

/**
 * The kinds the app builds of the first commit's FormatBlock.kt (skipped by the build,
 * split-out.txt): kind 17 marks a semantics node as a polite live region.
 */
class FormatBlock(@JvmField val caseIndex: Int) : (Any?) -> Any? {

    override operator fun invoke(receiver: Any?): Any? = when (caseIndex) {
        17 -> {
            val semantics = receiver as c3.p
            LiveRegionMode.Companion
            c3.u0_2.i(semantics, 0)
            Unit
        }
        else -> throw IllegalArgumentException("FormatBlock kind $caseIndex is not in this build")
    }
}
