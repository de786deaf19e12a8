package licensing

import android.content.Context
import app.license2.CueSource
import app.secure.EncryptedPreferences
import app.secure.LicenseManager
import encoding.RequestEncoder
import zn.CurrentTimeProvider

private val lock = Any()

@Volatile
private var instance: LicenseManager? = null

/**
 * The app's one engine licence manager, made on first use with the licence server client (its
 * request encoder in its metadata), the encrypted licence store of [context]'s application and the
 * system clock. Every reader view shares it, so they all see the same licence state.
 */
fun getLicenseManager(context: Context): LicenseManager =
    instance ?: synchronized(lock) {
        instance ?: LicenseManager(
            CueSource().apply { metadata = RequestEncoder() },
            EncryptedPreferences(context.applicationContext),
            CurrentTimeProvider { System.currentTimeMillis() },
        ).also { instance = it }
    }
