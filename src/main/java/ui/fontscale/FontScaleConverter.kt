package ui.fontscale

/** Compose's non-linear font scaling between sp and dp, under the name the density and its tables use. */
typealias FontScaleConverter = androidx.compose.ui.unit.fontscaling.FontScaleConverter
