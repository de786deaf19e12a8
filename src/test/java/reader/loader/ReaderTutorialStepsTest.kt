/*
 * Gets the tutorial view model from the running app's component through ProviderFactory, runs its
 * launch effect with a width flag, then pumps the main looper and reads the steps as (button text,
 * image) pairs. The order matters: phone steps, then tablet steps, then the reader tutorial is
 * marked done and the phone steps are read once more, which must then be empty.
 */
package reader.loader

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.database2.AppComponent
import app.database2.ProviderFactory
import app.tutorial.TutorialStep
import app.ui3.TutorialViewModel
import com.evderio.reader.EbooksApp
import com.evderio.reader.app.R
import effects.ViewModelLaunchEffect
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tutorial.ReaderTutorialFlagResult
import tutorial.TutorialRepository

/** Job 35: the reader tutorial screen's steps: phone or tablet pictures by the width class, and none once it is done. */
@RunWith(RobolectricTestRunner::class)
class ReaderTutorialStepsTest {
    @Test
    fun phoneAndTabletStepsThenNoneOnceDone() {
        val component = (RuntimeEnvironment.getApplication() as EbooksApp).component as AppComponent
        val factory = ProviderFactory(component, null, SavedStateHandle())
        fun steps(largeWidth: Boolean): List<Pair<String, Int>> {
            val viewModel = factory.tutorialViewModelProvider.get() as TutorialViewModel
            runBlocking { ViewModelLaunchEffect(viewModel, largeWidth, null, 5).invoke(this) }
            // Twenty rounds of idling with 20 ms sleeps, at least 400 ms in all, give the posted
            // work time to set the steps; nothing waits on the steps themselves.
            repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
            @Suppress("UNCHECKED_CAST")
            return (viewModel.mutableSteps.value as List<TutorialStep>).map { it.buttonText to it.imageRes }
        }
        val context = RuntimeEnvironment.getApplication()
        val next = context.getString(R.string.title_next)
        val gotIt = context.getString(R.string.title_got_it)

        assertEquals(listOf(next to R.drawable.reader_tutorial_left_right_tap, next to R.drawable.reader_tutorial_center_tap,
            gotIt to R.drawable.reader_tutorial_settings), steps(false))
        assertEquals(listOf(next to R.drawable.reader_tutorial_left_right_tap_tablet, next to R.drawable.reader_tutorial_center_tap_tablet,
            gotIt to R.drawable.reader_tutorial_settings_tablet), steps(true))
        // Sets the flag through the component's repository before the last read, which must then
        // come back with no steps.
        runBlocking { (component.tutorialRepositoryProvider.get() as TutorialRepository).setReaderTutorialDone(ReaderTutorialFlagResult(true)) }
        assertEquals(emptyList<Pair<String, Int>>(), steps(false))
    }
}
