package app.time

/** The body of an HTTP request (OkHttp's). */
typealias RequestBody = okhttp3.RequestBody
