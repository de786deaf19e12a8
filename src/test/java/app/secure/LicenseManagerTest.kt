package app.secure

import android.os.Looper
import app.reader8.LicenseConfig
import com.evderio.reader.EbooksApp
import com.telnetro.nativebridge.message.readingsystemengine.ReadingSystemEngineLicenseOptions
import com.telnetro.readingsystem.base.LicenseEngineEventData
import com.telnetro.readingsystem.base.ReadingSessionOptions
import com.telnetro.readingsystem.base.TelnetroReaderFramework
import com.telnetro.readingsystem.listener.OnLicenseEventListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import licensing.getLicenseManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

/**
 * Job 25: the engine licence stays closed. The start sets the placeholder key pair; the licence manager is made with
 * its licence store closed (the store's key material isn't in this tree); a session's activation (what the reader's
 * check runs first) asks for the licence five times, each request refused at the request encoder's stand-in, and then
 * ends the session blocked as the server can't be reached, recording no licence.
 */
@RunWith(RobolectricTestRunner::class)
class LicenseManagerTest {
    @Test
    fun theLicenceCheckIsRefusedAtTheEncoderAndTheStoreStaysClosed() {
        val app = RuntimeEnvironment.getApplication() as EbooksApp
        assertEquals("YOUR_TELNETRO_LICENSE_KEY", LicenseConfig.apiKey)
        val manager = getLicenseManager(app)
        assertNull(EncryptedPreferences(app).getPreferences())

        val blocked = ArrayList<String?>()
        var pending = 0
        TelnetroReaderFramework.addOnLicenseEventListener(object : OnLicenseEventListener {
            override fun onLicenseReadingSessionBlocked(event: LicenseEngineEventData) { blocked += event.reason }
            override fun onLicenseReadingSessionPending(event: LicenseEngineEventData) { pending++ }
            override fun onLicenseReadingSessionOffline(event: LicenseEngineEventData) {}
            override fun onLicenseReadingSessionContinued(event: LicenseEngineEventData) {}
            override fun onLicenseReadingSessionStarted(event: LicenseEngineEventData) {}
        })
        runBlocking { manager.startSession(ReadingSessionOptions(userToken = "reader"), "signature") }
        val session = manager.sessions["signature"]!!
        val options = ReadingSystemEngineLicenseOptions(LicenseConfig.apiKey!!, LicenseConfig.apiSecret!!)
        MainScope().launch(Dispatchers.Main) { manager.refreshIfStale(session, options) }
        val end = System.currentTimeMillis() + 30_000
        while (blocked.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            Thread.sleep(20)
        }
        assertEquals(listOf("FAILED_TO_CONTACT_LICENSE_SERVER"), blocked)
        assertEquals(4, pending)
        assertEquals(5, ShadowLog.getLogsForTag("RequestEncoder").size)
        assertTrue(session.finished)
        assertFalse(manager.isLicenseBlocked)
        assertNull(manager.currentLicense)
    }
}
