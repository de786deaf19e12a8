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
