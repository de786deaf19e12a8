package app.license

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.IOException

/**
 * Job 26: offline (internet errors ignored), the licence check goes on without a status document and checks the
 * licence's rights period: a licence past its end or before its start ends valid but carrying the expired / not yet
 * started error, and the passphrase step is skipped.
 */
@RunWith(RobolectricTestRunner::class)
class LicenceRightsPeriodTest {
    private fun check(rights: String): jn.t0_2 {
        val source = ContentSource(
            null, true,
            crl = { error("no revocation list for a licence out of its period") },
            device = { _, _ -> null },
            network = { throw IOException("offline") },
            passphrases = { _, _ -> error("no passphrase for a licence out of its period") },
            context = { _, _, _ -> error("no decryption context for a licence out of its period") },
            onLicenseValidated = {},
            h = false,
        )
        source.validate(RetrievedLicenseData("""{"id":"lic-2","issued":"2024-01-01T00:00:00Z","provider":"p",
            "encryption":{"profile":"http://readium.org/lcp/basic-profile"},"rights":$rights,
            "links":[{"rel":"status","href":"https://lcp.invalid/status/lic-2","type":"application/vnd.readium.license.status.v1.0+json"}]}""".toByteArray()))
        val documents = (source.state as Valid).documents
        assertEquals(null, documents.status)
        return (documents.context as ZipArchiveData).error
    }

    @Test
    fun expiredAndNotYetStartedLicencesCarryTheirError() {
        val expired = check("""{"start":"2024-01-01T00:00:00Z","end":"2025-01-01T00:00:00Z"}""")
        assertTrue(expired is jn.p0_2)
        assertEquals("2025-01-01T00:00:00Z", expired.c!!.value.toString())

        val notYet = check("""{"start":"2999-01-01T00:00:00Z"}""")
        assertTrue(notYet is jn.q0_2)
        assertEquals("2999-01-01T00:00:00Z", notYet.c!!.value.toString())
    }
}
