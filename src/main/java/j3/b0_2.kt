package j3

import androidx.compose.ui.text.font.FontWeight

/** FontWeight under the obfuscated name the first commit uses: its weights and its constructor. */
object b0_2 {
    /** FontWeight.Light. */
    @JvmField
    val f: FontWeight = FontWeight.Light

    /** FontWeight.Normal. */
    @JvmField
    val g: FontWeight = FontWeight.Normal

    /** FontWeight.Medium. */
    @JvmField
    val h: FontWeight = FontWeight.Medium

    /** FontWeight.SemiBold. */
    @JvmField
    val i: FontWeight = FontWeight.SemiBold

    /** FontWeight.Bold. */
    @JvmField
    val j: FontWeight = FontWeight.Bold

    /** FontWeight(weight). */
    operator fun invoke(weight: Int): FontWeight = FontWeight(weight)
}
