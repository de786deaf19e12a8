package app.insets

/** Compose's window insets, under the name the inset classes here implement. */
typealias Insets = androidx.compose.foundation.layout.WindowInsets

/** Compose's window insets, under the names the collection and note sheets take them by. */
typealias e2_2 = androidx.compose.foundation.layout.WindowInsets
typealias k2_2 = androidx.compose.foundation.layout.WindowInsets

/** The insets limited to some sides, under the name the sheet layouts build them by. */
typealias i1_2 = SidedInsets

/**
 * The bits of the sides of window insets: each horizontal side is allowed separately for
 * left-to-right and right-to-left layouts, so Start and End follow the layout direction while
 * Left and Right do not. Top is 0x10 and Bottom 0x20.
 */
object WindowInsetsSidesC {
    private const val AllowLeftInLtr = 1 shl 3
    private const val AllowRightInLtr = 1 shl 2
    private const val AllowLeftInRtl = 1 shl 1
    private const val AllowRightInRtl = 1 shl 0

    const val Start = AllowLeftInLtr or AllowRightInRtl
    const val End = AllowRightInLtr or AllowLeftInRtl
    const val Left = AllowLeftInLtr or AllowLeftInRtl
    const val Right = AllowRightInLtr or AllowRightInRtl

    /** Appends [name] to [sideNames], after a '+' when it already holds a name. */
    fun appendSideName(sideNames: StringBuilder, name: String) {
        if (sideNames.isNotEmpty()) sideNames.append('+')
        sideNames.append(name)
    }
}
