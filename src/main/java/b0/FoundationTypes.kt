package b0

/** Compose foundation's mutation priority, under the name the decompiled callers use. */
typealias y0_2 = androidx.compose.foundation.MutatePriority

/** Compose foundation's indication, under the name the decompiled callers use. */
typealias u0_2 = androidx.compose.foundation.Indication
