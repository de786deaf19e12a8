package http

/** The URL a cookie store is asked about: OkHttp's [okhttp3.HttpUrl]. */
typealias Request = okhttp3.HttpUrl

/**
 * A cookie store in the shape of OkHttp's CookieJar: gives the cookies for a request's URL and
 * takes those a response sets.
 */
interface RequestHandler {
    fun loadForRequest(url: Request): List<*>

    fun saveFromResponse(url: Request, cookies: List<*>)
}
