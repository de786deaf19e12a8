/*
 * Reads and writes the reader tutorial flag through the app component's TutorialRepository: false
 * at first, true once set, the first-time tutorial's flag still false, and still true through a
 * second repository taken from the provider.
 */
package reader.loader

import app.database2.AppComponent
import com.evderio.reader.EbooksApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import tutorial.ReaderTutorialFlagResult
import tutorial.TutorialFlagResult
import tutorial.TutorialRepository

/** Job 35: the reader tutorial is due until it has been marked shown, and stays shown. */
@RunWith(RobolectricTestRunner::class)
class TutorialFlagStoreTest {
    @Test
    fun readerTutorialIsShownOnce() = runBlocking {
        val component = (RuntimeEnvironment.getApplication() as EbooksApp).component as AppComponent
        val tutorials = component.tutorialRepositoryProvider.get() as TutorialRepository
        // This first check holds only while nothing earlier in the same app run has set the flag.
        assertEquals(ReaderTutorialFlagResult(false), tutorials.isReaderTutorialDone())
        tutorials.setReaderTutorialDone(ReaderTutorialFlagResult(true))
        assertEquals(ReaderTutorialFlagResult(true), tutorials.isReaderTutorialDone())
        // The first-time tutorial has its own flag.
        assertEquals(TutorialFlagResult(false), tutorials.isFirstTimeTutorialDone())
        // A second get from the provider, so the flag is read back through a repository fetched
        // afresh.
        assertEquals(ReaderTutorialFlagResult(true), (component.tutorialRepositoryProvider.get() as TutorialRepository).isReaderTutorialDone())
    }
}
