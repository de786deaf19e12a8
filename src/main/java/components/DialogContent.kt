package components

/** The dialog content, under the name its callers in this package use. */
typealias DialogContent = navigation.compose.DialogContent
