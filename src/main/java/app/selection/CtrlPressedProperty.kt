/*
 * Holds a reference to the isCtrlPressed member of c_2 for use across this module.
 */
package app.selection

import app.ui.compose3.c_2
import app.ui.compose3.isCtrlPressed

internal val ctrlPressedProperty = c_2::isCtrlPressed
