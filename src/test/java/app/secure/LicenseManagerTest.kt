package app.secure

import app.license2.CueSource
import app.reader8.LicenseConfig
import aq.LicenseApiRequest
import aq.LicenseRequest
import com.evderio.reader.EbooksApp
import com.telnetro.readingsystem.base.TelnetroReadingSystemView
import kotlinx.coroutines.runBlocking
import licensing.getLicenseManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Job 25: the engine licence stays closed. The start sets the placeholder key pair; the licence and status checks with
 * it fail (the licence request can't be encoded here, and the licence server stand-in refuses all), and the encrypted
 * licence store, whose key material isn't in this tree, can't be opened, so neither the licence manager nor a reader
 * view that needs it is made.
 */
@RunWith(RobolectricTestRunner::class)
class LicenseManagerTest {
    @Test
    fun licenceChecksRefuseAndTheReaderViewIsNotMade() {
        val app = RuntimeEnvironment.getApplication() as EbooksApp
        assertEquals("YOUR_TELNETRO_LICENSE_KEY", LicenseConfig.apiKey)
        val source = CueSource()
        assertTrue(runBlocking { source.fetchLicense(LicenseApiRequest(LicenseConfig.apiKey!!, LicenseConfig.apiSecret!!)) }.isFailure)
        assertTrue(runBlocking {
            source.fetchLicenseStatus(LicenseRequest(LicenseConfig.apiKey!!, LicenseConfig.apiSecret!!, 90, "pub", "reader", null, null))
        }.isFailure)
        assertThrows(Throwable::class.java) { getLicenseManager(app) }
        assertThrows(Throwable::class.java) { TelnetroReadingSystemView(app) }
    }
}
