package app.account3

import app.database2.AppComponent
import app.di.AppConfig
import app.library2.BookmarkStore
import app.library2.LibraryDataManager
import app.network5.NetworkModule
import app.oauth3.OauthProviderApi
import app.tasks.CouchDbConfigStorage
import com.evderio.reader.EbooksApp
import com.evderio.reader.account_domain.Account
import com.evderio.reader.couch_db.config.CouchDbConfig
import com.evderio.reader.couch_db.config.SyncGateway
import com.evderio.reader.session_provider_domain.model.SessionData
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.robolectric.RuntimeEnvironment
import server.StandInServers

/**
 * For the sync tests: the account as sign-in leaves it (the identity server's tokens, the provider's Sync Gateways
 * saved, the local database open), saved with [session] as both gateway sessions. Saving it runs the app's account
 * hook, which starts the sync. [gateway] then reads and writes the gateway as another device of the user would.
 */
class SyncSignIn(session: SessionData?) {
    val component = (RuntimeEnvironment.getApplication() as EbooksApp).component as AppComponent
    val library = component.downloadSyncProvider.get() as LibraryDataManager
    private val http = OkHttpClient()
    val issuer: String
    val accessToken: String
    private val gateway: String

    init {
        // Online, as the app's requests check.
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager::class.java)!!
        val capabilities = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
        org.robolectric.Shadows.shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
        org.robolectric.Shadows.shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        val info = kotlinx.coroutines.runBlocking {
            NetworkModule.createAuthProvidersApi({ http }, AppConfig.INSTANCE.providerUrl).create(OauthProviderApi::class.java).getProviderInfo().body()!!
        }
        issuer = info.openIdConfiguration.removeSuffix("/.well-known/openid-configuration")
        gateway = "https://" + info.syncGatewayResponse.userEndPoint.substringBeforeLast("/")
        val redirect = StandInServers.LOGIN_REDIRECT_URI
        val authorize = http.newBuilder().followRedirects(false).build().newCall(Request.Builder()
            .url("$issuer/authorize?response_type=code&client_id=app&scope=openid&redirect_uri=$redirect").build()).execute().use { it.header("Location")!! }
        val form = FormBody.Builder().add("grant_type", "authorization_code").add("code", Regex("code=([^&]+)").find(authorize)!!.groupValues[1])
            .add("client_id", "app").add("redirect_uri", redirect).build()
        accessToken = JSONObject(http.newCall(Request.Builder().url("$issuer/token").post(form).build()).execute().use { it.body!!.string() }).getString("access_token")
        kotlinx.coroutines.runBlocking {
            (component.readingSessionProvider.get() as CouchDbConfigStorage).save(CouchDbConfig(SyncGateway(
                info.syncGatewayResponse.userEndPoint, info.syncGatewayResponse.publicationEndPoint)))
            BookmarkStore.initialize()
            library.accountService.accountRepository.save(Account(subject = StandInServers.USER_SUB, accessToken = accessToken,
                idToken = "", refreshToken = "", issuer = issuer, userSessionData = session, publicationSessionData = session))
        }
    }

    /** The documents the gateway keeps in keyspace "{db}.{scope}.{collection}" for the user, by id. */
    fun remoteDocs(keyspace: String): Map<String, JSONObject> {
        val answer = http.newCall(Request.Builder().url("$gateway/$keyspace/_changes?include_docs=true")
            .header("Authorization", "Bearer $accessToken").build()).execute().use { JSONObject(it.body!!.string()) }
        val results = answer.getJSONArray("results")
        return (0 until results.length()).associate { results.getJSONObject(it).let { c -> c.getString("id") to c.getJSONObject("doc") } }
    }

    /** Writes [doc] (with _id and _rev) to the gateway as another device of the user. */
    fun writeRemote(keyspace: String, doc: JSONObject) {
        val body = JSONObject().put("new_edits", false).put("docs", org.json.JSONArray().put(doc)).toString()
        http.newCall(Request.Builder().url("$gateway/$keyspace/_bulk_docs").header("Authorization", "Bearer $accessToken")
            .post(body.toRequestBody("application/json".toMediaType())).build()).execute().use { check(it.isSuccessful) }
    }

    companion object {
        /** Waits up to 30 s for [condition]. */
        suspend fun <T : Any> await(condition: suspend () -> T?): T = withTimeout(30_000) {
            var value = condition()
            while (value == null) { delay(100); value = condition() }
            value
        }
    }
}
