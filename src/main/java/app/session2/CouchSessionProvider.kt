package app.session2

import com.evderio.reader.session_provider_data.remote.model.SessionResponse
import com.evderio.reader.session_provider_domain.model.SessionData
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import okhttp3.Call
import okhttp3.Request

/**
 * Reads a Sync Gateway session: GET {gateway}/_session through [client], which signs the request in. The session
 * id is the SyncGatewaySession cookie the gateway sets; the user is the session's userCtx name.
 */
class CouchSessionProvider(private val client: Call.Factory) {
    private val json = Json { ignoreUnknownKeys = true }

    /** The session at [url], or null when the gateway gives none. */
    suspend fun fetchSession(url: String): SessionData? = withContext(Dispatchers.IO) {
        try {
            client.newCall(Request.Builder().url(url).get().build()).execute().use { response ->
                if (!response.isSuccessful) return@use null
                val body = response.body?.string() ?: return@use null
                val user = json.decodeFromString(SessionResponse.serializer(), body).userCtx?.name ?: return@use null
                val sessionId = response.headers("Set-Cookie")
                    .map { it.substringBefore(';').split('=', limit = 2) }
                    .firstOrNull { it.size == 2 && it[0].trim() == SESSION_COOKIE }
                    ?.get(1)
                    ?: return@use null
                SessionData(sessionId, user, System.currentTimeMillis())
            }
        } catch (e: IOException) {
            null
        } catch (e: SerializationException) {
            null
        }
    }

    private companion object {
        const val SESSION_COOKIE = "SyncGatewaySession"
    }
}
