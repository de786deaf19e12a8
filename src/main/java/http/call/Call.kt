package http.call

/** OkHttp's Call, under the name its callers in this package use. */
typealias Call = okhttp3.Call
