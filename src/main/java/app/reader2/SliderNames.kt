@file:OptIn(ExperimentalMaterial3Api::class)

package app.reader2

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SliderState

/** Material's slider state under the obfuscated name the first commit uses. */
typealias i5_2 = SliderState

/** The slider's current value. */
fun SliderState.d(): Float = value

/** The slider's value as a fraction of its range, held between 0 and 1. */
fun SliderState.b(): Float {
    val range = valueRange.endInclusive - valueRange.start
    return if (range == 0f) 0f else ((value - valueRange.start) / range).coerceIn(0f, 1f)
}
