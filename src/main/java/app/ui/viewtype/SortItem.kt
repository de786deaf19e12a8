/*
 * Pairs a sort type with a selection flag; equality compares both fields.
 */
package app.ui.viewtype

import app.download3.SortType

data class SortItem (
    val isSelected: Boolean,
    val sortType: SortType
)
