/*
 * Keeps a reading-system license current and reports each session's fate to license listeners. A
 * license fetched from the API client is cached in memory for an hour and saved to encrypted
 * storage as an offline offer; when five fetch attempts fail, that offer stands in for the server.
 * Failed or refused checks go through handleBlockedSession, which stores a 30-day grace window
 * and, once it has passed, sets the blocked flag and emits a block event. validateLicense reports
 * a session's usage time, and getSessionToken derives the token that every event carries, from the
 * cached license when the session has no publication token.
 */
package app.secure

import android.util.Base64
import aq.BlockInfo
import aq.ConfigState
import aq.LicenseApiRequest
import aq.LicenseFailure
import aq.LicenseRequest
import aq.LicenseResult
import aq.LicenseSession
import aq.LicenseStatus
import aq.OfferInfo
import com.telnetro.nativebridge.message.readingsystemengine.ReadingSystemEngineLicenseOptions
import com.telnetro.readingsystem.base.EngineEventDataObjectType
import com.telnetro.readingsystem.base.EngineEventDataType
import com.telnetro.readingsystem.base.LicenseEngineEventData
import com.telnetro.readingsystem.base.ReadingSessionOptions
import com.telnetro.readingsystem.listener.OnLicenseEventListener
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Calendar
import java.util.Locale
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.reader8.SharedLicenseListeners
import app.license2.CueSource
import yp.LicenseBlockEvents
import yp.LicenseBlockStateChanged
import zn.CurrentTimeProvider

/**
 * Instances share no state with one another except the listeners in SharedLicenseListeners and
 * whatever the storage holds.
 */
class LicenseManager(
    private val apiClient: CueSource,
    private val storage: EncryptedPreferences,
    internal val clock: CurrentTimeProvider
) {
    /**
     * Cleared whenever a refresh starts, so during a fetch getSessionToken returns an empty string
     * for sessions without a publication token.
     */
    internal var currentLicense: LicenseResult? = null
    /**
     * Keyed by session key; insertion order is kept, and finished sessions remain until a new
     * session with the same key replaces them.
     */
    internal val sessions = LinkedHashMap<String, LicenseSession>()
    /**
     * Zero means never checked; refreshIfStale compares against it only while currentLicense is
     * non-null.
     */
    private var lastCheckMillis: Long = 0L
    /**
     * Set only around the fetch in refreshIfStale, so overlapping refresh calls return at once
     * instead of fetching twice.
     */
    private var checkInProgress: Boolean = false
    private var licenseBlocked: Boolean = false
    val isLicenseBlocked: Boolean get() = licenseBlocked
    /**
     * Instance-only listeners; nothing in this class adds to or removes from this list.
     */
    private val listeners = ArrayList<OnLicenseEventListener>()

    /**
     * Builds a new list on every call, with the shared listeners first and this instance's after,
     * so listeners registered during dispatch take effect only on the next event.
     */
    fun getListeners(): List<OnLicenseEventListener> = (SharedLicenseListeners.listeners + listeners)

    /**
     * An unfinished session under the same key is left in place, so a repeated start does not
     * reset its start time or options.
     */
    suspend fun startSession(options: ReadingSessionOptions, sessionKey: String) {
        val existing = sessions[sessionKey]
        if (existing == null || existing.finished) {
            val newSession = LicenseSession(options, sessionKey)
            sessions[sessionKey] = newSession
            // Only creating a new session lifts a block; reusing a live session leaves the flag as
            // it is.
            if (licenseBlocked) {
                licenseBlocked = false
                LicenseBlockEvents.events.emit(LicenseBlockStateChanged(false))
            }
        }
    }

    /**
     * The cache counts as fresh only when a license is held and fewer than 3600000 ms have passed,
     * e.g. checked at 10:00 and called at 10:59 returns early.
     */
    suspend fun refreshIfStale(session: LicenseSession, options: ReadingSystemEngineLicenseOptions) {
        if (checkInProgress) return
        val cache = currentLicense
        // A license checked within the last hour is still fresh
        if (cache != null && clock() - lastCheckMillis < 3600000L) return
        // Resetting both fields before fetching keeps a failed fetch from leaving the old license
        // looking fresh.
        currentLicense = null
        lastCheckMillis = 0L
        checkInProgress = true
        fetchLicense(session, options)
        checkInProgress = false
    }

    /**
     * Marks the session finished before anything else, so the caller's session is closed whatever
     * the outcome.
     */
    suspend fun handleBlockedSession(session: LicenseSession, failure: LicenseFailure) {
        session.finished = true
        // A stored block window is reused, so repeated failures do not push the deadline further
        // out.
        var config = storage.loadConfig()
        var blockInfo = config?.block
        if (blockInfo == null) {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = clock()
            // The grace window is 30 calendar days from the first failure, e.g. a failure on the
            // 1st of a 31-day month gives a deadline on the 31st at the same time.
            calendar.add(Calendar.DAY_OF_MONTH, 30)
            val untilTime = calendar.timeInMillis
            val isExpired = failure == LicenseFailure.OFFLINE_LICENSE_EXPIRED
            blockInfo = BlockInfo(untilTime, isExpired)
            // The new state holds only the block info, so a previously stored offline offer is no
            // longer kept.
            val newConfig = ConfigState(null, blockInfo)
            storage.saveConfig(newConfig)
        }
        val currentMillis = clock()
        // Within the grace window the session is still reported blocked but the manager-wide flag
        // stays unset.
        if (currentMillis > blockInfo.until) {
            licenseBlocked = true
            LicenseBlockEvents.events.emit(LicenseBlockStateChanged(true))
        }
        // A contact failure is reported as an expired offline license when the stored block was
        // first recorded for an expired offline license.
        val finalFailure = if (failure == LicenseFailure.FAILED_TO_CONTACT_LICENSE_SERVER &&
            blockInfo.offlineExpired) {
            LicenseFailure.OFFLINE_LICENSE_EXPIRED
        } else {
            failure
        }
        for (listener in getListeners()) {
            val eventData = LicenseEngineEventData(
                EngineEventDataObjectType.LICENSE_ENGINE_EVENT,
                EngineEventDataType.LICENSE_READING_SESSION_BLOCKED,
                getSessionToken(session),
                finalFailure.toString(),
                session.options.userToken
            )
            listener.onLicenseReadingSessionBlocked(eventData)
        }
    }

    /**
     * Makes at most five API calls, with waits of 4, 8, 16 and 32 seconds between them, because
     * the delay is doubled before each wait.
     */
    suspend fun fetchLicense(session: LicenseSession, options: ReadingSystemEngineLicenseOptions) {
        var retries = 0
        val maxRetries = 5
        var result = apiClient.fetchLicense(LicenseApiRequest(options.licenseApiKey, options.licenseApiSecret))
        var delay = 2000L
        // Retry with a doubling delay; after the last attempt fall back to the stored offline license
        while (result.exceptionOrNull() != null) {
            retries++
            if (retries == maxRetries) {
                // All five calls have failed, so the stored offline offer decides the outcome.
                val config = storage.loadConfig()
                val offer = config?.offer
                if (offer == null) {
                    handleBlockedSession(session, LicenseFailure.FAILED_TO_CONTACT_LICENSE_SERVER)
                } else if (offer.apiKey != options.licenseApiKey) {
                    val prefs = storage.getPreferences()
                    if (prefs != null) {
                        val editor = prefs.edit()
                        editor.remove(EncryptedPreferences.DATA_KEY)
                        editor.apply()
                    }
                    handleBlockedSession(session, LicenseFailure.FAILED_TO_CONTACT_LICENSE_SERVER)
                } else {
                    // An offline offer still within its expiry becomes the current license and
                    // counts as fresh for the next hour.
                    if (offer.expiry < clock()) {
                        handleBlockedSession(session, LicenseFailure.OFFLINE_LICENSE_EXPIRED)
                    } else {
                        currentLicense = offer.license
                        lastCheckMillis = clock()
                    }
                }
                return
            }
            for (listener in getListeners()) {
                val eventData = LicenseEngineEventData(
                    EngineEventDataObjectType.LICENSE_ENGINE_EVENT,
                    EngineEventDataType.LICENSE_READING_SESSION_PENDING,
                    getSessionToken(session),
                    null,
                    session.options.userToken
                )
                listener.onLicenseReadingSessionPending(eventData)
            }
            delay *= 2
            kotlinx.coroutines.delay(delay)
            result = apiClient.fetchLicense(LicenseApiRequest(options.licenseApiKey, options.licenseApiSecret))
        }
        // The loop exits only on a successful Result, so the value is present here.
        val data = result.getOrNull()!!
        if (data.status == LicenseStatus.LICENSE_VALID) {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = clock()
            // The offer expires validDays calendar days from now, e.g. 7 days from now when
            // validDays is 7.
            calendar.add(Calendar.DAY_OF_MONTH, data.validDays)
            val offer = OfferInfo(options.licenseApiKey, data, calendar.timeInMillis)
            // The saved state carries no block info, so a later failure starts a new 30-day grace
            // window.
            val newConfig = ConfigState(offer, null)
            storage.saveConfig(newConfig)
            currentLicense = data
            lastCheckMillis = clock()
        } else {
            val failure = when (data.status) {
                LicenseStatus.INCORRECT_LICENSE_API_KEY -> LicenseFailure.INVALID_LICENSE_API_KEY
                LicenseStatus.INCORRECT_LICENSE_API_SECRET -> LicenseFailure.INVALID_LICENSE_API_SECRET
                LicenseStatus.LICENSE_DEACTIVATED -> LicenseFailure.LICENSE_DEACTIVATED
                LicenseStatus.ORIGIN_BLOCKED -> LicenseFailure.ORIGIN_BLOCKED
                else -> LicenseFailure.UNKNOWN
            }
            handleBlockedSession(session, failure)
        }
    }

    /**
     * When useDeviceKey is false, no device key or token hash is sent.
     */
    suspend fun validateLicense(session: LicenseSession, useDeviceKey: Boolean, sessionHash: String, options: ReadingSystemEngineLicenseOptions) {
        var deviceKey: String? = null
        var tokenHash: String?
        if (useDeviceKey) {
            val prefs = storage.getPreferences()
            // The device key is created once and then reused from preferences, so the same device
            // sends the same key each time.
            var key = prefs?.getString(EncryptedPreferences.EXTRA_KEY, null)
            if (key == null) {
                // 32 random bytes Base64-encoded without line breaks give a 44-character key.
                val generated = ByteArray(32)
                SecureRandom().nextBytes(generated)
                key = Base64.encodeToString(generated, Base64.NO_WRAP)
                val editPrefs = storage.getPreferences()
                if (editPrefs != null) {
                    val editor = editPrefs.edit()
                    editor.putString(EncryptedPreferences.EXTRA_KEY, key)
                    editor.apply()
                }
            }
            deviceKey = key
            tokenHash = Companion.hashToken(session.sessionKey, sessionHash)
        } else {
            tokenHash = null
        }
        // The publication token wins; otherwise the session key is hashed with sessionHash, which
        // is the same value as tokenHash when a device key is used.
        val pubToken = session.options.publicationToken ?: tokenHash ?: Companion.hashToken(session.sessionKey, sessionHash)
        val apiKey = options.licenseApiKey
        val apiSecret = options.licenseApiSecret
        // Requires startSession's session to carry a start time; a null startMillis throws here.
        val diffMillis = clock() - (session.startMillis!!)
        // Whole seconds are truncated, e.g. 95,500 ms gives 95.
        val secondsUsed = diffMillis.toInt() / 1000
        val userToken = session.options.userToken
        val request = LicenseRequest(apiKey, apiSecret, secondsUsed, pubToken, userToken, tokenHash, deviceKey)
        // The same request is resent on each retry, so secondsUsed is not updated while waiting.
        var result = apiClient.fetchLicenseStatus(request)
        var retries = 0
        var delay = 2000L
        // Retry with a doubling delay; give up and report the session offline after five failures
        while (result.exceptionOrNull() != null) {
            retries++
            if (retries == 5) {
                for (listener in getListeners()) {
                    val eventData = LicenseEngineEventData(
                        EngineEventDataObjectType.LICENSE_ENGINE_EVENT,
                        EngineEventDataType.LICENSE_READING_SESSION_OFFLINE,
                        getSessionToken(session),
                        null,
                        session.options.userToken
                    )
                    listener.onLicenseReadingSessionOffline(eventData)
                }
                session.finished = true
                return
            }
            for (listener in getListeners()) {
                val eventData = LicenseEngineEventData(
                    EngineEventDataObjectType.LICENSE_ENGINE_EVENT,
                    EngineEventDataType.LICENSE_READING_SESSION_PENDING,
                    getSessionToken(session),
                    null,
                    session.options.userToken
                )
                listener.onLicenseReadingSessionPending(eventData)
            }
            delay *= 2
            kotlinx.coroutines.delay(delay)
            result = apiClient.fetchLicenseStatus(request)
        }
        val statusData = result.getOrNull()!!
        when (statusData.status) {
            LicenseStatus.LICENSE_VALID -> {
                for (listener in getListeners()) {
                    val eventData = LicenseEngineEventData(
                        EngineEventDataObjectType.LICENSE_ENGINE_EVENT,
                        EngineEventDataType.LICENSE_READING_SESSION_CONTINUED,
                        getSessionToken(session),
                        null,
                        session.options.userToken
                    )
                    listener.onLicenseReadingSessionContinued(eventData)
                }
                session.finished = true
            }
            // Clearing the cache forces the launched refreshIfStale to fetch again, unless a
            // refresh is already in progress.
            LicenseStatus.LICENSE_ACTIVATION_NEEDED -> {
                session.active = false
                currentLicense = null
                lastCheckMillis = 0L
                // Launched in the caller's context, so validateLicense returns without waiting and
                // the refresh is cancelled together with the caller's job.
                CoroutineScope(coroutineContext).launch {
                    refreshIfStale(session, options)
                }
            }
            // This status produces a session-started event and finishes the session.
            LicenseStatus.NEW_SESSION_BLOCKED -> {
                for (listener in getListeners()) {
                    val eventData = LicenseEngineEventData(
                        EngineEventDataObjectType.LICENSE_ENGINE_EVENT,
                        EngineEventDataType.LICENSE_READING_SESSION_STARTED,
                        getSessionToken(session),
                        null,
                        session.options.userToken
                    )
                    listener.onLicenseReadingSessionStarted(eventData)
                }
                session.finished = true
            }
            else -> {
                // Uses the same status-to-failure mapping as fetchLicense.
                val blockReason = when (statusData.status) {
                    LicenseStatus.INCORRECT_LICENSE_API_KEY -> LicenseFailure.INVALID_LICENSE_API_KEY
                    LicenseStatus.INCORRECT_LICENSE_API_SECRET -> LicenseFailure.INVALID_LICENSE_API_SECRET
                    LicenseStatus.LICENSE_DEACTIVATED -> LicenseFailure.LICENSE_DEACTIVATED
                    LicenseStatus.ORIGIN_BLOCKED -> LicenseFailure.ORIGIN_BLOCKED
                    else -> LicenseFailure.UNKNOWN
                }
                handleBlockedSession(session, blockReason)
            }
        }
    }

    /**
     * Returns the publication token when the session has one; otherwise it hashes the session key
     * with the cached license token, and returns an empty string when no license is cached.
     */
    fun getSessionToken(session: LicenseSession): String {
        val publicationToken = session.options.publicationToken
        return if (publicationToken == null) {
            val tokenToHash = session.sessionKey
            val license = currentLicense
            if (license == null) "" else Companion.hashToken(tokenToHash, license.licenseToken)
        } else {
            publicationToken
        }
    }

    companion object {
        /**
         * Process-wide reference; this class never assigns it.
         */
        var instance: LicenseManager? = null

        /**
         * Returns the SHA-256 of the UTF-8 concatenation as 64 hex characters, two per digest
         * byte.
         */
        fun hashToken(token: String, targetToken: String): String {
            // Joined with no separator, so only the concatenated text affects the hash.
            val combined = token + targetToken
            val bytes = combined.toByteArray(Charsets.UTF_8)
            val digest = MessageDigest.getInstance("SHA-256")
            digest.update(bytes, 0, bytes.size)
            val hashBytes = digest.digest()
            val hexString = hashBytes.joinToString("") { "%02x".format(it) }
            return hexString.lowercase(Locale.ROOT)
        }
    }
}
