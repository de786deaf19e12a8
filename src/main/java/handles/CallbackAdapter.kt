package handles

/** The callback adapter, under the name its callers in this package use. */
internal typealias CallbackAdapter = app.reader7.CallbackAdapter
