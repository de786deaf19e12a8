package app.settings

import android.content.Intent
import android.view.MotionEvent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import account.DeviceSettingsRepository
import app.publication.LastFetchEpochStore
import app.publication.PublicationRepository
import app.reader6.ReaderRepository
import app.reading.LibraryFixture
import app.reading.Screen
import app.replication.Replication
import db.collections.CollectionManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import model.FetchState
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration
import stores.SupportPreferences

/**
 * Jobs 11 and 34: the settings tab shows the account's last update and sync status, refreshes the library, opens the
 * provider's pages in the browser, and opens the accessibility settings, whose changes are stored and whose back arrow
 * returns to the settings; its continue-reading bar switch turns the bar on and off.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    companion object {
        lateinit var app: LibraryFixture

        @JvmStatic @BeforeClass
        fun start() { app = LibraryFixture("Emma" to "Jane Austen") }

        @JvmStatic @AfterClass
        fun stop() = app.stop()
    }

    @Test
    fun settingsShowTheAccountAndOpenItsPagesAndTheAccessibilitySettings() = with(app) {
        val screen = Screen(app)
        authorize()
        val account = signIn()
        // The provider's pages, as the sign-in's setup stores them from the provider info.
        val support = component.supportPreferencesProvider.get() as SupportPreferences
        runBlocking {
            support.saveSupportUrl("$base/provider/pages/support")
            support.saveLicenseAgreementUrl("$base/provider/pages/terms")
            support.saveAccountDeletionUrl("$base/provider/pages/account-deletion")
        }
        val activity = activity()
        screen.await("Emma")
        screen.tap("Settings")
        screen.await("Updated just now")
        screen.await("Log out")
        val texts = screen.allTexts()
        assertEquals(texts.toString(), 2, texts.count { it.startsWith("Reading progress sync: ") || it.startsWith("Notes and highlights sync: ") })
        // A replicator busy pulling reads as syncing, with its share done (the replication manager's report of it).
        @Suppress("UNCHECKED_CAST")
        (component.wallClockProvider.get() as kotlinx.coroutines.flow.MutableStateFlow<Any>).value = Replication(40)
        screen.await("Reading progress sync: Syncing (40%)")

        // An old update reads as such until the refresh fetches the library again.
        val lastFetch = component.publicationFetchPreferencesProvider.get() as LastFetchEpochStore
        runBlocking { lastFetch.setLastFetchEpoch(System.currentTimeMillis() - 10 * 60_000L) }
        screen.await("Updated 10 minutes ago")
        screen.tap("Refresh library")
        screen.await("Updated just now")

        // The start's notification permission request goes first.
        while (shadowOf(activity).nextStartedActivity != null) Unit
        for ((label, url) in listOf(
            "Support" to "$base/provider/pages/support",
            "Licence agreement" to "$base/provider/pages/terms",
            "Delete account" to "$base/provider/pages/account-deletion",
        )) {
            screen.tap(label)
            val started = await("the $label page") { shadowOf(activity).nextStartedActivity }
            assertEquals(Intent.ACTION_VIEW, started.action)
            assertEquals(url, started.data.toString())
        }

        // The volume-key switch of the accessibility settings is stored: the screen opened again shows it on.
        fun volumeSwitch(label: String = "Volume buttons"): SemanticsNode {
            screen.await(label)
            val nodes = screen.nodes()
            return nodes.drop(nodes.indexOfFirst { label in screen.texts(it) })
                .first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
        }
        screen.tap("Accessibility")
        // The colour row names the colour chosen as its menu does (a menu: frames at their pace).
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        fun colour() = screen.allTexts().let { it.getOrNull(it.indexOf("Colour") + 1) }
        assertEquals("Device auto", colour())
        screen.tap("Colour")
        screen.tap("Soft")
        await("the row reads Soft") { colour()?.takeIf { it == "Soft" } }
        assertEquals(ToggleableState.Off, volumeSwitch().config[SemanticsProperties.ToggleableState])
        volumeSwitch().config[SemanticsActions.OnClick].action!!.invoke()
        await("the switch on") { volumeSwitch().takeIf { it.config[SemanticsProperties.ToggleableState] == ToggleableState.On } }
        // A finger on the back arrow of the screen's own bar (the first clickable node without a label) returns to the settings.
        val arrow = screen.nodes().first { SemanticsActions.OnClick in it.config && screen.texts(it).isEmpty() }.boundsInRoot.center
        val view = activity.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0)
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, arrow.x, arrow.y, 0))
        screen.await("Log out")
        screen.tap("Accessibility")
        assertEquals(ToggleableState.On, volumeSwitch().config[SemanticsProperties.ToggleableState])

        // Emma read, once the library fetch under way is done (it would store her file state unread): the continue-reading
        // bar's switch, off while unset, shows her under the tabs and hides her again, stored in the account's device setting.
        val publications = component.publicationRepositoryDelegate.get() as PublicationRepository
        fun emma() = runBlocking { publications.observeTables().first() }.first { it.title == "Emma" }.fileStates.first()
        await("the library fetched") { (publications.readonlyStateFlow.value == FetchState.Idle).takeIf { it } }
        runBlocking { (component.readerRepositoryProvider.get() as ReaderRepository).saveFileState(publications.findFileState(emma().hashFile)!!) }
        await("Emma read") { emma().dateLastOpened }
        val settings = CollectionManager().getOrCreateCollection("device_setting", "user")
        fun barStored() = settings.getDocument(DeviceSettingsRepository.documentKey(account))?.getBoolean("isMiniReaderVisible")
        for (on in listOf(true, false)) {
            assertEquals(if (on) ToggleableState.Off else ToggleableState.On, volumeSwitch("Continue reading bar").config[SemanticsProperties.ToggleableState])
            assertEquals(!on, screen.shows("Emma by Jane Austen"))
            volumeSwitch("Continue reading bar").config[SemanticsActions.OnClick].action!!.invoke()
            await("the bar shown: $on") { (screen.shows("Emma by Jane Austen") == on).takeIf { it } }
            assertEquals(on, barStored())
        }
    }
}
