package app.flow2

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.database2.ProviderFactory
import app.login.AuthorizationManagerTest.Companion.await
import app.login.AuthorizationManagerTest.Companion.component
import app.login.AuthorizationManagerTest.Companion.signIn
import app.replication.UnknownUser
import app.ui.typeface.AccountUpdatedMessage
import app.ui.typeface.DataLoadedState
import com.evderio.reader.app.R
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import app.login.DeviceBrowser
import server.StandInServers
import java.io.File
import java.nio.file.Files
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** Job 11: the account screen refreshes the library, says when it was updated and shows the replicators' status. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeviceBrowser::class], instrumentedPackages = ["net.openid.appauth.browser"])
@ConscryptMode(ConscryptMode.Mode.OFF) // AppAuth's HttpsURLConnection runs on the JDK's TLS, which Conscrypt's EC parameters break
class AccountViewModelTest {
    companion object {
        private val servers = StandInServers()

        @JvmStatic @BeforeClass
        fun startServers() {
            val books = Files.createTempDirectory("books").toFile()
            // Builds a minimal EPUB: a mimetype entry, a container.xml pointing at content.opf,
            // and a package with an identifier, a title and a language but an empty manifest and
            // spine.
            ZipOutputStream(File(books, "moby.epub").outputStream()).use { zip ->
                fun put(name: String, text: String) { zip.putNextEntry(ZipEntry(name)); zip.write(text.toByteArray()); zip.closeEntry() }
                // put writes entries in call order, so mimetype is the archive's first entry, as
                // the EPUB container format requires.
                put("mimetype", "application/epub+zip")
                put("META-INF/container.xml", """<container xmlns="urn:oasis:names:tc:opendocument:xmlns:container" version="1.0"><rootfiles><rootfile full-path="content.opf" media-type="application/oebps-package+xml"/></rootfiles></container>""")
                put("content.opf", """<package xmlns="http://www.idpf.org/2007/opf" version="3.0" unique-identifier="id"><metadata xmlns:dc="http://purl.org/dc/elements/1.1/"><dc:identifier id="id">urn:isbn:9780000000001</dc:identifier><dc:title>Moby Dick</dc:title><dc:language>en</dc:language></metadata><manifest/><spine/></package>""")
            }
            System.setProperty("reader.server", servers.start(books) + "/")
        }

        @JvmStatic @AfterClass
        fun stopServers() {
            servers.stop()
            System.clearProperty("reader.server")
        }
    }

    @Test
    fun refreshesTheLibraryAndShowsWhenAndTheReplicators() {
        signIn()
        // Waits until loadAccount returns an account with a subject, so the view model is created
        // with the account already present.
        await { runBlocking { (component().accountServiceDelegate.get() as vb.AccountService).loadAccount() }?.subject }
        val viewModel = ProviderFactory(component(), null, SavedStateHandle()).accountViewModelProvider.get() as AccountViewModel
        viewModel.viewModelScope.launch(block = ReaderDataLoader(viewModel, null, 0))
        // The condition needs both fields, so a state with loaded publications but no message yet
        // keeps the wait going.
        val state = await { viewModel.uiState.value.takeIf { it.publicationsState == DataLoadedState.INSTANCE && it.updatedMessage != null } }
        assertEquals(AccountUpdatedMessage(R.string.account_updated_just_now, null), state.updatedMessage)
        assertEquals(false, state.syncPending)
        // The replication statuses are not part of the condition above, so they are awaited on
        // their own until neither is UnknownUser.
        val replicating = await { viewModel.uiState.value.takeIf { it.userReplicationStatus != UnknownUser && it.publicationReplicationStatus != UnknownUser } }
        assertNotEquals(UnknownUser, replicating.userReplicationStatus)
    }
}
