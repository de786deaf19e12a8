package actions

/** The action holder, under the name its callers in this package use. */
typealias ActionHolder = app.reader7.ActionHolder
