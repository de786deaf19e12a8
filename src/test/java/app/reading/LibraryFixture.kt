package app.reading

import android.net.ConnectivityManager
import android.net.Uri
import app.auth2.AuthStateStore
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.AuthorizationServiceDiscovery
import net.openid.appauth.ResponseTypeValues
import net.openid.appauth.TokenResponse
import org.json.JSONObject
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.ViewGroup
import androidx.compose.runtime.tooling.CompositionData
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.runtime.tooling.CompositionGroup
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import com.evderio.reader.book_reader_presentation.navigation.BookReaderNavigation
import androidx.lifecycle.ViewModel
import androidx.startup.InitializationProvider
import androidx.lifecycle.ViewModelProvider
import app.account4.AccountService
import app.database2.AppComponent
import app.library2.BookmarkStore
import com.evderio.reader.EbooksApp
import com.evderio.reader.MainActivity
import com.evderio.reader.account_domain.Account
import domain.OpenIdConfig
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import server.StandInServers
import java.io.File
import java.nio.file.Files
import java.time.Duration
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** The running app for the library tests: the stand-in servers, MainActivity, its view models and a signed-in account. */
class LibraryFixture(vararg books: Pair<String, String>) {
    val servers = StandInServers()
    val base: String
    /** The store's folder of books (the store reads it at each request). */
    val dir: File = Files.createTempDirectory("books").toFile()

    init {
        org.robolectric.shadows.ShadowLog.stream = System.out
        books.forEachIndexed { i, (title, author) -> epub(File(dir, "b$i.epub"), "urn:isbn:$i", title, author) }
        base = servers.start(dir)
        System.setProperty("reader.server", "$base/")
    }

    fun stop() {
        BookmarkStore.database?.close()
        BookmarkStore.database = null
        servers.stop()
        System.clearProperty("reader.server")
    }

    val component get() = (RuntimeEnvironment.getApplication() as EbooksApp).component as AppComponent
    val accountService get() = component.accountServiceDelegate.get() as AccountService

    private var started = false

    fun activity(): MainActivity = online().let {
        // What the manifest's InitializationProvider does on a device; Robolectric starts no providers.
        if (!started) Robolectric.setupContentProvider(InitializationProvider::class.java).also { started = true }
        // What the installer does on a device: INTERNET, a normal permission of the manifest, is granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.INTERNET)
        Robolectric.buildActivity(MainActivity::class.java).setup().also { controller = it }.get() }

    private var controller: org.robolectric.android.controller.ActivityController<MainActivity>? = null

    /** Ends the activity as leaving the app does (its view models are cleared) and starts a new one. */
    fun restart(): MainActivity {
        controller!!.pause().stop().destroy()
        return activity()
    }

    inline fun <reified T : ViewModel> MainActivity.viewModel(): T = ViewModelProvider(this)[T::class.java]

    /** Runs the main looper until [done] holds (the view models work on it; the stores on IO threads). */
    fun <T> await(what: String, seconds: Int = 20, value: () -> T?): T {
        val end = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            value()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** The back stack entry of the reader that a NavHost of [activity] shows, once one does. */
    fun readerEntry(activity: MainActivity): androidx.navigation.NavBackStackEntry? {
        fun controllers(groups: Iterable<CompositionGroup>): List<NavHostController> =
            groups.flatMap { g -> g.data.filterIsInstance<NavHostController>() + controllers(g.compositionGroups) }
        val view = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        val data = view.getChildAt(0).getTag(androidx.compose.ui.R.id.inspection_slot_table_set) as Set<*>
        return controllers(data.filterIsInstance<CompositionData>().flatMap { it.compositionGroups }).firstNotNullOfOrNull { c ->
            c.currentBackStackEntry?.takeIf { it.destination.hasRoute(BookReaderNavigation::class) } }
    }

    /** From the library's list view, a tap on [book] downloads it and a second opens it: the reader's view model, from its entry. */
    fun openBook(screen: Screen, activity: MainActivity, book: String): app.reader.BookReaderViewModel {
        screen.tap("List view")
        screen.tap(book)
        await("the book downloaded (shown: ${screen.allTexts()})", 60) {
            screen.nodes().firstOrNull { it.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.StateDescription) == "Downloaded" }
        }
        screen.tap(book)
        val entry = await("reader shown") { readerEntry(activity) }
        return ViewModelProvider(entry.viewModelStore, entry.defaultViewModelProviderFactory)[app.reader.BookReaderViewModel::class.java]
    }

    /** The hashFile of each reader that a NavHost of [activity] shows from now on (built with isDebugInspectorInfoEnabled, where Compose keeps the hosts' controllers). */
    fun readersShown(activity: MainActivity): List<String?> {
        fun controllers(groups: Iterable<CompositionGroup>): List<NavHostController> =
            groups.flatMap { g -> g.data.filterIsInstance<NavHostController>() + controllers(g.compositionGroups) }
        val view = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        val data = view.getChildAt(0).getTag(androidx.compose.ui.R.id.inspection_slot_table_set) as Set<*>
        val shown = ArrayList<String?>()
        controllers(data.filterIsInstance<CompositionData>().flatMap { it.compositionGroups }).distinct().forEach {
            it.addOnDestinationChangedListener { _, destination, args -> if (destination.hasRoute(BookReaderNavigation::class)) shown += args?.getString("hashFile") }
        }
        return shown
    }

    /** Gives the active network the internet capability, as Robolectric's default network lacks it. */
    fun online() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /** Signs the stand-in user in as the login would leave it: the library endpoint and the account with a real access token. */
    fun signIn(library: String = "$base/store/library"): Account = runBlocking {
        val issuer = "$base/oidc"
        val http = OkHttpClient.Builder().followRedirects(false).build()
        val redirect = StandInServers.LOGIN_REDIRECT_URI
        val location = http.newCall(Request.Builder()
            .url("$issuer/authorize?response_type=code&client_id=app&scope=openid&redirect_uri=$redirect").build()).execute().use { it.header("Location")!! }
        val code = Regex("code=([^&]+)").find(location)!!.groupValues[1]
        val form = FormBody.Builder().add("grant_type", "authorization_code").add("code", code)
            .add("client_id", "app").add("redirect_uri", redirect).build()
        val json = http.newCall(Request.Builder().url("$issuer/token").post(form).build()).execute().use { it.body!!.string() }
        val token = Regex("\"access_token\"\\s*:\\s*\"([^\"]+)\"").find(json)!!.groupValues[1]
        (component.publicationUrlProvider.get() as OpenIdConfig).saveUrl(library)
        val account = Account(subject = StandInServers.USER_SUB, accessToken = token, idToken = "id", refreshToken = "r", issuer = issuer)
        BookmarkStore.initialize()
        accountService.accountRepository.save(account)
        account
    }

    /** Leaves AppAuth's sign-in state of the stand-in user as the login does: the log-out ends the session at the issuer with its id token. */
    fun authorize() = runBlocking {
        val issuer = "$base/oidc"
        val http = OkHttpClient.Builder().followRedirects(false).build()
        val redirect = StandInServers.LOGIN_REDIRECT_URI
        val location = http.newCall(Request.Builder()
            .url("$issuer/authorize?response_type=code&client_id=app&scope=openid&redirect_uri=$redirect").build()).execute().use { it.header("Location")!! }
        val code = Regex("code=([^&]+)").find(location)!!.groupValues[1]
        val form = FormBody.Builder().add("grant_type", "authorization_code").add("code", code)
            .add("client_id", "app").add("redirect_uri", redirect).build()
        val json = http.newCall(Request.Builder().url("$issuer/token").post(form).build()).execute().use { it.body!!.string() }
        val discovery = http.newCall(Request.Builder().url("$issuer/.well-known/openid-configuration").build()).execute().use { it.body!!.string() }
        val request = AuthorizationRequest.Builder(AuthorizationServiceConfiguration(AuthorizationServiceDiscovery(JSONObject(discovery))),
            "app", ResponseTypeValues.CODE, Uri.parse(redirect)).setScope("openid").build()
        val response = AuthorizationResponse.Builder(request).setAuthorizationCode(code).build()
        val state = AuthState(response, null)
        state.update(TokenResponse.Builder(response.createTokenExchangeRequest()).fromResponseJson(JSONObject(json)).build(), null)
        (component.tokenProvider.get() as AuthStateStore).saveAuthState(state)
    }

    companion object {
        /** An EPUB 3 of [title] by [author]; each of [chapters] is a page of its own, listed in the nav document. */
        fun epub(file: File, id: String, title: String, author: String, chapters: List<String> = emptyList(), publisher: String? = null) = ZipOutputStream(file.outputStream()).use { zip ->
            fun put(name: String, text: String) { zip.putNextEntry(ZipEntry(name)); zip.write(text.toByteArray()); zip.closeEntry() }
            put("mimetype", "application/epub+zip")
            put("META-INF/container.xml", """<container xmlns="urn:oasis:names:tc:opendocument:xmlns:container" version="1.0"><rootfiles><rootfile full-path="content.opf" media-type="application/oebps-package+xml"/></rootfiles></container>""")
            val pages = chapters.indices.joinToString("") { """<item id="c$it" href="c$it.xhtml" media-type="application/xhtml+xml"/>""" }
            val nav = if (chapters.isEmpty()) "" else """<item id="nav" href="nav.xhtml" media-type="application/xhtml+xml" properties="nav"/>"""
            val spine = chapters.indices.joinToString("") { """<itemref idref="c$it"/>""" }
            put("content.opf", """<package xmlns="http://www.idpf.org/2007/opf" version="3.0" unique-identifier="id"><metadata xmlns:dc="http://purl.org/dc/elements/1.1/"><dc:identifier id="id">$id</dc:identifier><dc:title>$title</dc:title><dc:creator>$author</dc:creator>${publisher?.let { "<dc:publisher>$it</dc:publisher>" } ?: ""}<dc:language>en</dc:language></metadata><manifest>$nav$pages</manifest><spine>$spine</spine></package>""")
            chapters.forEachIndexed { i, chapter -> put("c$i.xhtml", """<html xmlns="http://www.w3.org/1999/xhtml"><body><h1>$chapter</h1><p>Call me Ishmael, chapter ${i + 1}.</p></body></html>""") }
            if (chapters.isNotEmpty()) put("nav.xhtml", """<html xmlns="http://www.w3.org/1999/xhtml" xmlns:epub="http://www.idpf.org/2007/ops"><body><nav epub:type="toc"><ol>${
                chapters.indices.joinToString("") { """<li><a href="c$it.xhtml">${chapters[it]}</a></li>""" }}</ol></nav></body></html>""")
        }
    }
}
