package app.fetch

/** The HTTP request method, under the name the fetch requests use. */
typealias HttpMethod = app.download4.HttpMethod
