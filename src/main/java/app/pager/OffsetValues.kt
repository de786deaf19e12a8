@file:JvmName("OffsetValues")

package app.pager

import androidx.compose.ui.geometry.Offset

// Java can't read the members of Compose's Offset value class: the thumb jobs read a state's
// boxed Offset through these.

/** The x of [value], a boxed Offset. */
fun offsetX(value: Any?): Float = (value as Offset).x

/** The y of [value], a boxed Offset. */
fun offsetY(value: Any?): Float = (value as Offset).y
