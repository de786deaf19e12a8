package com.evderio.reader

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.StandInServers
import java.nio.file.Files

/** Jobs 1 and 2: the program starts as Android starts it, EbooksApp and then the launcher activity. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    companion object {
        private val servers = StandInServers()

        @JvmStatic @BeforeClass
        fun startServers() {
            System.setProperty("reader.server", servers.start(Files.createTempDirectory("books").toFile()) + "/")
        }

        @JvmStatic @AfterClass
        fun stopServers() {
            servers.stop()
            // Clearing the property keeps later classes in the same JVM from seeing this class's
            // server address.
            System.clearProperty("reader.server")
        }
    }

    @Test
    fun appStartsAndMainActivityHostsCompose() {
        val app = RuntimeEnvironment.getApplication() as EbooksApp
        assertTrue(app.initialized)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
        assertTrue(content.getChildAt(0) is ComposeView)
    }
}
