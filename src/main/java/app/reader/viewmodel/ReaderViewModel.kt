package app.reader.viewmodel

/** The reader settings view model, under the name its callers in this package use. */
typealias ReaderViewModel = app.flow2.ReaderViewModel
