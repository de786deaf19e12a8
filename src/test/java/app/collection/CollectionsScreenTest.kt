package app.collection

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import app.account3.SyncSignIn
import app.reading.LibraryFixture
import app.reading.Screen
import domain.OpenIdConfig
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/**
 * Job 16 on the library screen, as a user drives it: a collection made from the book sheet, a book added to it and
 * taken out again, the collection renamed and deleted from the collections sheet, a second one made from each sheet
 * while one exists; each change reaches the Sync Gateway as the user.shelf document.
 */
@RunWith(RobolectricTestRunner::class)
class CollectionsScreenTest {
    companion object {
        lateinit var app: LibraryFixture

        @JvmStatic @BeforeClass
        fun start() { app = LibraryFixture("Moby Dick" to "Herman Melville", "Emma" to "Jane Austen") }

        @JvmStatic @AfterClass
        fun stop() = app.stop()
    }

    /** Taps the options button in the row of the collection [name] of the collections sheet. */
    private fun Screen.openOptionsOf(name: String) {
        var row: SemanticsNode? = await(name)
        while (row != null && SemanticsActions.OnClick !in row.config) row = row.parent
        row!!.children.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        app.await("a frame", 1) { true }
    }

    @Test
    fun createAddRemoveRenameAndDeleteSynced() = with(app) {
        val screen = Screen(app)
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        activity()
        runBlocking { (component.publicationUrlProvider.get() as OpenIdConfig).saveUrl("$base/store/library") }
        val signIn = SyncSignIn(null)
        runBlocking { signIn.library.accountService.updateSessionData() }
        fun shelf(): JSONObject? = signIn.remoteDocs("user.user.shelf").values.singleOrNull { it.optString("name") != "Lake" }
        fun named(name: String) = signIn.remoteDocs("user.user.shelf").values.firstOrNull { it.optString("name") == name }
        fun bookIds(doc: JSONObject) = doc.getJSONArray("bookIds").let { a -> (0 until a.length()).map { a.getString(it) } }
        screen.await("Moby Dick")

        // No collection yet: the add-to-collection sheet offers to create one.
        screen.longTap("Moby Dick")
        screen.tap("Add to collection")
        screen.pressStartOf("Create a collection to group your books.")
        screen.type("Name", "Sea")
        screen.tap("Save")
        await("Sea at the gateway") { shelf()?.takeIf { it.getString("name") == "Sea" } }
        screen.tap("Sea")
        await("Moby Dick in Sea at the gateway") { shelf()?.takeIf { bookIds(it) == listOf("urn:isbn:0") } }

        // The Sea chip shows Moby Dick alone; the sheet takes it out of Sea.
        screen.tap("Sea")
        await("only Moby Dick shown") { (!screen.shows("Emma")).takeIf { it } }
        screen.longTap("Moby Dick")
        screen.tap("Remove from collection")
        screen.tap("Remove")
        await("Sea empty at the gateway") { shelf()?.takeIf { bookIds(it).isEmpty() } }

        // Renamed from the collections sheet.
        screen.tap("Manage collections")
        screen.openOptionsOf("Sea")
        screen.tap("Edit collection…")
        screen.type("Name", "Ocean")
        screen.tap("Save")
        await("Ocean at the gateway") { shelf()?.takeIf { it.getString("name") == "Ocean" } }
        screen.await("Ocean")

        // With Ocean there, the add-to-collection sheet creates another collection and adds Emma to it.
        screen.tap("All e-books")
        screen.longTap("Emma")
        screen.tap("Add to collection")
        screen.tap("Create new collection")
        screen.type("Name", "Lake")
        screen.tap("Save")
        await("Lake at the gateway") { named("Lake") }
        screen.tap("Lake")
        await("Emma in Lake at the gateway") { named("Lake")?.takeIf { bookIds(it) == listOf("urn:isbn:1") } }
        screen.tap("Ocean")

        // Deleted from the collections sheet: the chip goes and the whole library shows again.
        screen.tap("Manage collections")
        screen.openOptionsOf("Ocean")
        screen.tap("Delete collection")
        screen.tap("Delete")
        await("Ocean deleted at the gateway") { shelf()?.takeIf { it.optBoolean("_deleted") } }
        screen.await("Emma")
        assertFalse(screen.shows("Ocean"))
        assertEquals(2, signIn.remoteDocs("user.user.shelf").size)

        // With Lake there, the collections sheet creates another one too.
        screen.tap("Manage collections")
        screen.tap("Create new collection")
        screen.type("Name", "Pond")
        screen.tap("Save")
        await("Pond at the gateway") { named("Pond") }
        Unit
    }
}
