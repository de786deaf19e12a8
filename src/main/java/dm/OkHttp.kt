package dm

/* OkHttp's classes, under the names the code uses for them. */

typealias OkHttpClient = okhttp3.OkHttpClient

typealias Interceptor = okhttp3.Interceptor

typealias Request = okhttp3.Request

/** An interceptor. */
typealias p0_2 = okhttp3.Interceptor

/** A response. */
typealias g1_2 = okhttp3.Response

/** A client. */
typealias y0_2 = okhttp3.OkHttpClient

/** A route. */
typealias k1_2 = okhttp3.Route

/** A cache entry being written: abort() drops it. */
typealias j_2 = okhttp3.internal.cache.CacheRequest
