package app.style

/* The publication style's value types, under the names the reader settings give them. */

/** A CSS length; the same as app.document.Length. */
typealias StyleLength = app.document.Length

/** The unit of a CSS length; the same as app.document.ViewUnit. */
typealias StyleLengthUnit = app.document.ViewUnit

/** Four page margins; the same as app.document.RectMargins. */
typealias StyleBox = app.document.RectMargins

/** A text in its regular and its bold form, and whether the bold one is shown. */
data class StyledTextOptions(val regular: String, val bold: String, val isBold: Boolean)
