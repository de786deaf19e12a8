package app.insets

/** The layout helpers of h0 under the names the sheet and dialog layouts import them by. */
typealias y2_2 = h0.y2_2
typealias u1_2 = h0.u1_2
typealias x1_2 = h0.x1_2
typealias t_2 = h0.t_2
typealias b3_2 = h0.b3_2

/** The scope of a column's content, as the sheets receive it. */
typealias w_2 = androidx.compose.foundation.layout.ColumnScope

/** A layout's measure policy, as the rows build it. */
typealias v1_2 = androidx.compose.ui.layout.MeasurePolicy

/** The padding the settings lists and sheets take. */
typealias b1_2 = h0.b1_2
typealias q1_2 = androidx.compose.foundation.layout.PaddingValues

/** Padding of the given sides in dp, as the lists' zero default builds it. */
fun q1_2(start: Float, top: Float, end: Float, bottom: Float): q1_2 =
    androidx.compose.foundation.layout.PaddingValues(
        androidx.compose.ui.unit.Dp(start), androidx.compose.ui.unit.Dp(top),
        androidx.compose.ui.unit.Dp(end), androidx.compose.ui.unit.Dp(bottom),
    )
