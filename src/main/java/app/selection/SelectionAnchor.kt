package app.selection

/** The selection anchor, under the name its callers in this package use. */
typealias SelectionAnchor = app.ui.SelectionAnchor
