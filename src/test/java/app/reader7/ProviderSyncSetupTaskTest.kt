package app.reader7

import app.login.AuthorizationManagerTest
import app.login.DeviceBrowser
import com.evderio.reader.core.SignedInLibrary
import app.tasks.CouchDbConfigStorage
import domain.OpenIdConfig
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.StandInServers
import stores.SupportPreferences
import java.nio.file.Files

/** Job 6: sign-in keeps what the provider info names: the Sync Gateways, the library endpoint, the support pages. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeviceBrowser::class], instrumentedPackages = ["net.openid.appauth.browser"])
class ProviderSyncSetupTaskTest {
    companion object {
        private val servers = StandInServers()
        private lateinit var base: String

        @JvmStatic @BeforeClass
        fun startServers() {
            base = servers.start(Files.createTempDirectory("books").toFile())
            System.setProperty("reader.server", "$base/")
        }

        @JvmStatic @AfterClass
        fun stopServers() {
            servers.stop()
            System.clearProperty("reader.server")
        }
    }

    @Test
    fun providerInfoIsStored() = runBlocking {
        // The network is set online before signIn runs.
        SignedInLibrary.online()
        AuthorizationManagerTest.signIn()
        val component = AuthorizationManagerTest.component()
        val gateways = (component.readingSessionProvider.get() as CouchDbConfigStorage).loadConfig().syncGateway
        assertEquals("/sg/user", gateways.userEndpoint.removePrefix("127.0.0.1:").dropWhile { it.isDigit() })
        assertEquals(gateways.userEndpoint.removeSuffix("/user") + "/publication", gateways.publicationEndpoint)
        // The library endpoint and both support pages must sit directly under the server base,
        // each path joined to it with a single slash.
        assertEquals("$base/store/library", (component.publicationUrlProvider.get() as OpenIdConfig).getUrl())
        val support = component.supportPreferencesProvider.get() as SupportPreferences
        assertEquals("$base/provider/pages/support", support.supportUrl())
        assertEquals("$base/provider/pages/terms", support.licenseAgreementUrl())
    }
}
