package app.license

import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.StandInServers
import java.io.IOException
import java.nio.file.Files

/**
 * Job 26: the LCP licence check's state machine. A licence of another profile than the basic one is refused outside a
 * production client; the status link is refused by the LCP server stand-in, which fails the check unless internet
 * errors are ignored; then, with no passphrase (no user key), the check ends cancelled and nothing is decrypted.
 */
@RunWith(RobolectricTestRunner::class)
class TransitionConfigurerTest {
    companion object {
        private val servers = StandInServers()
        private lateinit var base: String

        @JvmStatic @BeforeClass
        fun startServers() { base = servers.start(Files.createTempDirectory("books").toFile()) }

        @JvmStatic @AfterClass
        fun stopServers() = servers.stop()
    }

    private fun licence(profile: String) = """{"id":"lic-1","issued":"2024-01-01T00:00:00Z","provider":"p",
        "encryption":{"profile":"$profile"},
        "links":[{"rel":"status","href":"$base/lcp/status/lic-1","type":"application/vnd.readium.license.status.v1.0+json"}]}""".toByteArray()

    private fun check(ignoreInternetErrors: Boolean, profile: String): Pair<ContentSource, List<Any?>> {
        val validated = mutableListOf<Any?>()
        val source = ContentSource(
            null, ignoreInternetErrors,
            crl = { error("no revocation list is fetched before a passphrase") },
            device = { _, _ -> null },
            network = { url ->
                OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use {
                    if (!it.isSuccessful) throw IOException("HTTP ${it.code}")
                    it.body!!.bytes()
                }
            },
            passphrases = { _, _ -> null },
            context = { _, _, _ -> error("no decryption context without a passphrase") },
            onLicenseValidated = { validated += it.id },
            h = false,
        )
        source.validate(RetrievedLicenseData(licence(profile)))
        return source to validated
    }

    @Test
    fun refusesOtherProfilesAndTheRefusedStatusAndCancelsWithoutAKey() {
        val (other, notValidated) = check(false, "http://readium.org/lcp/profile-2.0")
        assertTrue(notValidated.isEmpty())
        assertSame(jn.n0_2, ((other.state as FailureState).error as jn.o1_2).a)

        val (offline, validated) = check(false, "http://readium.org/lcp/basic-profile")
        assertEquals(listOf("lic-1"), validated)
        assertTrue(((offline.state as FailureState).error as jn.o1_2).a is jn.v0_2)

        val (noKey, _) = check(true, "http://readium.org/lcp/basic-profile")
        assertSame(Cancelled, noKey.state)
    }
}
