package http

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

/** The URL cookies are saved for and loaded for: OkHttp's [HttpUrl]. */
typealias RequestUrl = HttpUrl

/** One cookie: OkHttp's [Cookie]. */
typealias HttpCookieEntry = Cookie

/**
 * A store of the cookies a connection sends and receives, handed to OkHttp as its [CookieJar]:
 * OkHttp's calls go to [saveCookies] and [loadCookies].
 */
interface CookiePersistence : CookieJar {
    fun saveCookies(url: RequestUrl, cookies: List<HttpCookieEntry>)

    fun loadCookies(url: RequestUrl): List<HttpCookieEntry>

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) = saveCookies(url, cookies)

    override fun loadForRequest(url: HttpUrl): List<Cookie> = loadCookies(url)
}
