/*
 * Checks, through view models alone, that a collection created from the search view model appears
 * among the library's collections and, once selected, limits the library to the book added to it.
 * One LibraryFixture with two books serves the class and is stopped after it.
 */
package app.collection

import app.publication.ui.AddToCollectionAction
import app.reading.LibraryFixture
import app.reading.LibraryViewModel
import app.search.SearchViewModel
import model.CollectionMenuItem
import model.collectionIcons
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import publication.CollectionItem

/** Job 16: a collection made on the search screen becomes a library chip; a book added to it is what the chip shows. */
@RunWith(RobolectricTestRunner::class)
class CollectionsTest {
    companion object {
        lateinit var app: LibraryFixture

        @JvmStatic @BeforeClass
        fun start() { app = LibraryFixture("Moby Dick" to "Herman Melville", "Emma" to "Jane Austen") }

        @JvmStatic @AfterClass
        fun stop() = app.stop()
    }

    @Test
    fun createCollectionAddABookAndSelectIt() = with(app) {
        val activity = activity()
        val library = activity.viewModel<LibraryViewModel>()
        val search = activity.viewModel<SearchViewModel>()
        signIn()
        // takeIf yields null until exactly two books are loaded, so await keeps polling.
        val moby = await("library fetched") { library.stateFlow.value.books.takeIf { it.size == 2 } }.first { it.title == "Moby Dick" }
        search.onCreateCollection(CollectionMenuItem.CollectionItem("Sea", collectionIcons[0]))
        val sea = await("Sea chip") { library.stateFlow.value.userCollections.filterIsInstance<CollectionItem>().firstOrNull { it.name == "Sea" } }
        library.onBookMenuAction(AddToCollectionAction(moby))
        // Only the collection is passed here; the book was named in the menu action just before.
        library.addBookToCollection(sea)
        library.selectCollectionMenuItem(sea)
        // Passes only when the shown titles are exactly Moby Dick.
        await("only Moby Dick in Sea") { library.stateFlow.value.books.map { it.title }.takeIf { it == listOf("Moby Dick") } }
        Unit
    }
}
