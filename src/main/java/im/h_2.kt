package im

/** OkHttp's interceptor chain, under the name the interceptors use for it. */
typealias h_2 = okhttp3.Interceptor.Chain
