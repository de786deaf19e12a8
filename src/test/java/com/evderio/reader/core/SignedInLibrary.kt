/*
 * Sets up the download tests' world: EPUBs are written into a temporary directory, the
 * StandInServers serve that directory, and the system property "reader.server" points the app at
 * their base. Field initialisers run in declaration order, so the files exist before the servers
 * start and the property is set as soon as the base is known. signInAndFetch then puts the device
 * online, reads the provider info, runs the code flow for a token, stores the account and fetches
 * the library. awaitWork pumps the main looper so WorkManager's work can progress, and stop shuts
 * the servers and clears the property.
 */
package com.evderio.reader.core

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.database2.AppComponent
import app.publication.PublicationRepository
import com.evderio.reader.EbooksApp
import com.evderio.reader.account_domain.Account
import domain.OpenIdConfig
import oauth.AuthProviderHolder
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowApplication
import org.robolectric.shadows.ShadowNetworkCapabilities
import server.StandInServers
import java.io.File
import java.nio.file.Files
import java.security.MessageDigest
import java.util.concurrent.TimeUnit
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * For the download tests: the stand-in servers with a library made of the given EPUBs (name to LCP-protected), made
 * before the app starts (@BeforeClass); then the app (its own component) online with the user signed in and its
 * library fetched.
 */
class SignedInLibrary(vararg books: Pair<String, Boolean>) {
    private val servers = StandInServers()
    val booksDir: File = Files.createTempDirectory("books").toFile()
    /**
     * Each pair is a book name and whether it gets an LCP licence entry; the file is "<name>.epub"
     * in the temporary directory.
     */
    val files: List<File> = books.map { (name, lcp) -> epub(File(booksDir, "$name.epub"), name, lcp) }
    /**
     * The property gets the base with a trailing slash added; the base field itself keeps the
     * value start returned.
     */
    val base: String = servers.start(booksDir).also { System.setProperty("reader.server", "$it/") }
    /**
     * A getter, so each read asks the running application for its component at that moment rather
     * than keeping one.
     */
    val component get() = (RuntimeEnvironment.getApplication() as EbooksApp).component as AppComponent
    val repository get() = component.publicationRepositoryDelegate.get() as PublicationRepository

    fun stop() {
        servers.stop()
        System.clearProperty("reader.server")
    }

    /** Online, provider info read and its library endpoint kept, the user's token stored, the library fetched. */
    suspend fun signInAndFetch() {
        online()
        // The app runs in its own default process, where WorkManager runs work at once.
        ShadowApplication.setProcessName(RuntimeEnvironment.getApplication().packageName)
        val info = (component.authProviderHolderProvider.get() as AuthProviderHolder).requestAccessToken().getOrThrow()
        (component.publicationUrlProvider.get() as OpenIdConfig).saveUrl(info.libraryEndpoint)
        // The issuer is the OpenID configuration URL with "/.well-known/openid-configuration" cut
        // off its end; a URL without that suffix is used unchanged.
        val token = accessToken(info.openIdConfiguration.removeSuffix("/.well-known/openid-configuration"))
        (component.collectionRepositoryProvider.get() as stores.ProgressStore)
            .save(Account(subject = StandInServers.USER_SUB, accessToken = token, idToken = "", refreshToken = "", issuer = ""))
        repository.fetchPublications().getOrThrow()
    }

    /** The identity server's code flow, as the browser and AppAuth would run it. */
    private fun accessToken(issuer: String): String {
        // Redirects are not followed, so the authorize response itself is read and its Location
        // header, which carries the code, is available.
        val http = OkHttpClient.Builder().followRedirects(false).build()
        val redirect = StandInServers.LOGIN_REDIRECT_URI
        val location = http.newCall(Request.Builder().url("$issuer/authorize?response_type=code&client_id=app&scope=openid&redirect_uri=$redirect").build())
            .execute().use { it.header("Location")!! }
        // The code is the first "code=" value up to the next "&" in the Location; the !! fails the
        // test if there is none.
        val form = FormBody.Builder().add("grant_type", "authorization_code").add("code", Regex("code=([^&]+)").find(location)!!.groupValues[1])
            .add("client_id", "app").add("redirect_uri", redirect).build()
        val json = http.newCall(Request.Builder().url("$issuer/token").post(form).build()).execute().use { it.body!!.string() }
        // The token is taken from the JSON body by regex: the first "access_token" string value,
        // spaces allowed around the colon.
        return Regex("\"access_token\"\\s*:\\s*\"([^\"]+)\"").find(json)!!.groupValues[1]
    }

    /** Runs the main looper (WorkManager and the workers post to it) until the unique work [name] (other than [after]) has finished. */
    fun awaitWork(name: String, after: WorkInfo? = null): WorkInfo {
        val workManager = WorkManager.getInstance(RuntimeEnvironment.getApplication())
        val deadline = System.currentTimeMillis() + 30_000
        var info: WorkInfo? = null
        while (System.currentTimeMillis() < deadline) {
            // Idling runs the tasks posted to the main looper, where WorkManager and the workers
            // continue their work.
            shadowOf(Looper.getMainLooper()).idle()
            // With [after] given, its entry is skipped so a newer run of the same unique work is
            // awaited; with null, every entry qualifies and the first is taken. Each query waits
            // at most 5 seconds.
            info = workManager.getWorkInfosForUniqueWork(name).get(5, TimeUnit.SECONDS).firstOrNull { it.id != after?.id }
            // Finished includes failed and cancelled as well as succeeded, so callers check the
            // returned state themselves.
            if (info != null && info.state.isFinished) return info
            Thread.sleep(50)
        }
        // After 30 seconds without a finished entry, the failure lists every file under filesDir
        // with its size and the download record for the text after the name's last underscore.
        val files = RuntimeEnvironment.getApplication().filesDir.walk().joinToString("\n") { "${it.path} ${it.length()}" }
        val downloads = kotlinx.coroutines.runBlocking { component.createController().getDownload(name.substringAfterLast("_")) }
        throw AssertionError("work $name did not finish: $info\n$files\n$downloads")
    }

    companion object {
        /** The device is online (the app's clients refuse to call out otherwise). */
        fun online() {
            val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
            val capabilities = ShadowNetworkCapabilities.newInstance()
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            // Only the internet capability is set, and only on the active network.
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        }

        /**
         * Two lowercase hex digits per byte, so the 32-byte digest becomes 64 characters.
         */
        fun sha256(bytes: ByteArray) = MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) }

        private fun epub(file: File, title: String, lcp: Boolean): File = file.also { f ->
            ZipOutputStream(f.outputStream()).use { zip ->
                fun put(name: String, text: String) { zip.putNextEntry(ZipEntry(name)); zip.write(text.toByteArray()); zip.closeEntry() }
                put("mimetype", "application/epub+zip")
                put("META-INF/container.xml", """<container xmlns="urn:oasis:names:tc:opendocument:xmlns:container" version="1.0"><rootfiles><rootfile full-path="content.opf" media-type="application/oebps-package+xml"/></rootfiles></container>""")
                put("content.opf", """<package xmlns="http://www.idpf.org/2007/opf" version="3.0" unique-identifier="id"><metadata xmlns:dc="http://purl.org/dc/elements/1.1/"><dc:identifier id="id">urn:title:$title</dc:identifier><dc:title>$title</dc:title><dc:language>en</dc:language></metadata><manifest><item id="c1" href="c1.xhtml" media-type="application/xhtml+xml"/></manifest><spine><itemref idref="c1"/></spine></package>""")
                put("c1.xhtml", "<html><body><p>$title</p></body></html>")
                // Only LCP books get the licence entry; its JSON holds the title as its id and
                // nothing more.
                if (lcp) put("META-INF/license.lcpl", """{"id":"$title"}""")
            }
        }
    }
}
