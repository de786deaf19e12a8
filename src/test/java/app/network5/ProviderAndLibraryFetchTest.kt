/*
 * Builds a minimal EPUB in a temporary directory, starts StandInServers over that directory and
 * sets the reader.server property to their base URL. The test fetches provider info through
 * NetworkModule and checks that the store refuses a client whose token provider returns null. It
 * then runs the authorization-code flow for an access token and, with it, lists the library and
 * downloads the book. The SHA-256 of the local file must match both the reported hash and the hash
 * of the downloaded bytes. @After stops the servers and clears the property.
 */
package app.network5

import account.api.AccountInfoApi
import api.BookSource
import app.auth.BearerTokenInterceptor
import app.di.AppConfig
import app.oauth3.OauthProviderApi
import authtoken.AuthenticationTokenProvider
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import server.StandInServers
import java.io.File
import java.nio.file.Files
import java.security.MessageDigest
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** Jobs 6, 9 and 12 against the stand-in servers: provider info, then the library with a Bearer token, then a download. */
class ProviderAndLibraryFetchTest {
    /**
     * JUnit creates one instance per test method, so each test gets its own servers.
     */
    private val servers = StandInServers()
    private lateinit var base: String
    private lateinit var book: File

    @Before
    fun start() {
        // moby.epub is the only file in this directory, and the test expects the library to list
        // exactly one publication.
        val books = Files.createTempDirectory("books").toFile()
        book = File(books, "moby.epub")
        ZipOutputStream(book.outputStream()).use { zip ->
            fun put(name: String, text: String) { zip.putNextEntry(ZipEntry(name)); zip.write(text.toByteArray()); zip.closeEntry() }
            put("mimetype", "application/epub+zip")
            put("META-INF/container.xml", """<container xmlns="urn:oasis:names:tc:opendocument:xmlns:container" version="1.0"><rootfiles><rootfile full-path="content.opf" media-type="application/oebps-package+xml"/></rootfiles></container>""")
            put("content.opf", """<package xmlns="http://www.idpf.org/2007/opf" version="3.0" unique-identifier="id"><metadata xmlns:dc="http://purl.org/dc/elements/1.1/"><dc:identifier id="id">urn:isbn:9780000000001</dc:identifier><dc:title>Moby Dick</dc:title><dc:creator>Herman Melville</dc:creator><dc:language>en</dc:language></metadata><manifest/><spine/></package>""")
        }
        base = servers.start(books)
        // The trailing slash is appended here; AppConfig.INSTANCE.providerUrl is read after this
        // in the test.
        System.setProperty("reader.server", "$base/")
    }

    @After
    fun stop() {
        servers.stop()
        System.clearProperty("reader.server")
    }

    /** The identity server's code flow, as the browser and AppAuth would run it. */
    private fun accessToken(http: OkHttpClient, issuer: String): String {
        val redirect = StandInServers.LOGIN_REDIRECT_URI
        // A derived client with redirects turned off, so the Location header carrying the code is
        // read from the first response instead of being followed.
        val authorize = http.newBuilder().followRedirects(false).build().newCall(
            Request.Builder().url("$issuer/authorize?response_type=code&client_id=app&scope=openid&redirect_uri=$redirect").build()
        ).execute().use { it.header("Location")!! }
        // Takes the code parameter's value, up to the next &, from the redirect URL; the !! fails
        // the test if no code came back.
        val code = Regex("code=([^&]+)").find(authorize)!!.groupValues[1]
        // The code is exchanged at the token endpoint with the same client_id and redirect_uri as
        // the authorize step.
        val form = FormBody.Builder().add("grant_type", "authorization_code").add("code", code)
            .add("client_id", "app").add("redirect_uri", redirect).build()
        val json = http.newCall(Request.Builder().url("$issuer/token").post(form).build()).execute().use { it.body!!.string() }
        // The access token is taken from the JSON by regex, allowing whitespace after the colon.
        return Regex("\"access_token\"\\s*:\\s*\"([^\"]+)\"").find(json)!!.groupValues[1]
    }

    @Test
    fun providerInfoThenLibraryAndDownloadWithBearerToken() = runBlocking {
        val plain = OkHttpClient()
        val info = NetworkModule.createAuthProvidersApi({ plain }, AppConfig.INSTANCE.providerUrl)
            .create(OauthProviderApi::class.java).getProviderInfo().body()!!
        assertEquals("$base/store/library", info.libraryEndpoint)
        assertEquals("/sg/user", info.syncGatewayResponse.userEndPoint.removePrefix("127.0.0.1:").dropWhile { it.isDigit() })

        // The provider object captures this var, so setting it later changes what the interceptor
        // sends without rebuilding the client.
        var token: String? = null
        val bearer = OkHttpClient.Builder().addInterceptor(BearerTokenInterceptor(object : AuthenticationTokenProvider {
            override suspend fun getAccessToken(): String? = token
        })).build()
        val api = NetworkModule.createApi({ bearer }, NetworkModule.createMoshi())
        // Without a token no Authorization header goes out and the store refuses.
        assertEquals(401, api.create(AccountInfoApi::class.java).fetchAccountInfo(info.libraryEndpoint).code())

        // The issuer is the OpenID configuration URL with its well-known suffix removed.
        token = accessToken(plain, info.openIdConfiguration.removeSuffix("/.well-known/openid-configuration"))
        val library = api.create(BookSource::class.java).getPublications(info.libraryEndpoint)
        val item = library.publications.single()
        assertEquals("Moby Dick", item.metadata.title)
        // Lowercase hex with two digits per byte, the form in which hashValue is compared.
        val sha256 = MessageDigest.getInstance("SHA-256").digest(book.readBytes()).joinToString("") { "%02x".format(it) }
        val link = item.links.single()
        assertEquals(sha256, link.fileInfo!!.hashValue)
        // The download goes through the bearer client, so the href is fetched with the token too.
        val bytes = bearer.newCall(Request.Builder().url(link.href).build()).execute().use { it.body!!.bytes() }
        assertEquals(sha256, MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) })
    }
}
