package app.fetch

/** The status, headers and media type of an HTTP response, under the name the fetched bodies carry it by. */
typealias HttpResponse = uo.e0_2
