/*
 * Persists two tutorial completion flags as integers in a Preferences DataStore to implement
 * TutorialRepository. Each read takes the first emitted snapshot and treats only the value 1 as
 * done. A missing key counts as 0, so it reads as not done. Writes go through dataStore.edit and
 * hand the change to TaskCoroutine.
 */
package reader.loader

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.tasks.TaskCoroutine
import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.coroutines.flow.first
import tutorial.ReaderTutorialFlagResult
import tutorial.TutorialFlagResult
import tutorial.TutorialRepository

class TutorialFlagStore(val dataStore: DataStore<Preferences>) : TutorialRepository {
    /**
     * Both keys hold Int values; a stored 2 or -1 reads as not done, exactly like a missing key.
     */
    val readerTutorialFlag = intPreferencesKey("reader_tutorial_flag")
    val firstTimeTutorialFlag = intPreferencesKey("first_time_tutorial_flag")


    /**
     * first() suspends until DataStore emits its current preferences, then stops collecting.
     */
    override suspend fun isFirstTimeTutorialDone(): TutorialFlagResult {
        val tutorialFlag = dataStore.data.first().get(firstTimeTutorialFlag) ?: 0
        return if (tutorialFlag == 1) {
            TutorialFlagResult(true)
        } else {
            TutorialFlagResult(false)
        }
    }

    override suspend fun isReaderTutorialDone(): ReaderTutorialFlagResult {
        val tutorialFlag = dataStore.data.first().get(readerTutorialFlag) ?: 0
        return if (tutorialFlag == 1) {
            ReaderTutorialFlagResult(true)
        } else {
            ReaderTutorialFlagResult(false)
        }
    }

    override suspend fun setFirstTimeTutorialDone(flag: TutorialFlagResult) {
        // edit applies the change atomically, and the call returns only after the new preferences
        // are persisted.
        dataStore.edit { TaskCoroutine(6, null, this, flag).invoke(it) }
    }

    override suspend fun setReaderTutorialDone(flag: ReaderTutorialFlagResult) {
        dataStore.edit { TaskCoroutine(7, null, this, flag).invoke(it) }
    }
}
