package app.download4

/** An HTTP request method; [value] is its name on the wire. */
enum class HttpMethod(val value: String) {
    GET("GET"),
    POST("POST"),
}
