/*
 * Points the app's server at a path where nothing answers, starts sign-in once, and checks at
 * which step and with which status it stopped. It also checks that no provider setting was kept.
 * The system property is set before the test and cleared after it, so the app reads the bad base
 * only while this class runs.
 */
package app.reader7

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.login.AuthorizationManager
import app.login.AuthorizationManagerTest
import app.login.LoginResultError
import app.login.SyncStage
import domain.OpenIdConfig
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import server.StandInServers
import stores.SupportPreferences
import java.nio.file.Files

/** Job 6: provider info that can't be fetched fails sign-in at its first step, with the HTTP status, and stores none of its settings. */
@RunWith(RobolectricTestRunner::class)
class ProviderInfoFailureTest {
    companion object {
        private val servers = StandInServers()

        /**
         * The reader.server property is set to the started server's base plus /missing/; the
         * temporary folder passed to the server is empty.
         */
        @JvmStatic @BeforeClass
        fun startServers() {
            // A base where the provider API is not: its provider-info request gets 404.
            System.setProperty("reader.server", servers.start(Files.createTempDirectory("books").toFile()) + "/missing/")
        }

        @JvmStatic @AfterClass
        fun stopServers() {
            servers.stop()
            // The property is global to the JVM, so it is cleared here to keep later test classes
            // from reading this base.
            System.clearProperty("reader.server")
        }
    }

    @Test
    fun missingProviderInfoFailsTheFirstStepWithItsStatusAndStoresNothing() = runBlocking {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        // Gives the active network the internet capability, which Robolectric's default network
        // lacks.
        val online = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        val component = AuthorizationManagerTest.component()
        val manager = component.authorizationManagerProvider.get() as AuthorizationManager
        manager.authorize()
        // Waits until the state is a LoginResultError and takes its loginError. A state of any
        // other type yields null, so the wait goes on.
        val error = AuthorizationManagerTest.await { (manager.state.value as? LoginResultError)?.loginError }
        assertEquals(SyncStage.FETCH_PROVIDER, error.step)
        assertEquals(404, error.httpStatus)
        // Both stores read null: neither the library URL nor the support page was saved after the
        // failed fetch.
        assertNull((component.publicationUrlProvider.get() as OpenIdConfig).getUrl())
        assertNull((component.supportPreferencesProvider.get() as SupportPreferences).supportUrl())
    }
}
