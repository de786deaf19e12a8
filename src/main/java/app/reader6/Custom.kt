/*
 * Reader color choice that holds separate page and text color values.
 */
package app.reader6

import app.reader.navigation.NavComposeUtils

data class Custom(
    val pageColor: NavComposeUtils,
    val textColor: NavComposeUtils
): ReaderColor
