package app.ui.viewtype

/** The view type, under the name the library state gives it. */
typealias PageColorSpec = ViewType
