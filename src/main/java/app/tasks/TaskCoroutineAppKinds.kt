package app.tasks

import androidx.datastore.preferences.core.MutablePreferences
import onboarding.ReaderTutorialRepository
import onboarding.TutorialRepository
import reader.loader.TutorialFlagStore

/**
 * Each kind reads first, second and third under its own casts, so a caller must pass the types
 * that kind expects or the cast throws ClassCastException.
 * This build constructs kinds 6 and 7 (the tutorial flags); the other kinds are not in it.
 */
class TaskCoroutine(private val kind: Int, private var first: Any?, private val second: Any?, private val third: Any?) {
    suspend operator fun invoke(first: Any?): Any? {
        // These kinds work on the value they are invoked with
        when (this.kind) {
            6, 7 -> this.first = first
        }
        when (this.kind) {
            6 -> {
                val p = this.first as MutablePreferences
                // The flag is stored as an int, 1 for enabled and 0 otherwise.
                p.set((this.second as TutorialFlagStore).firstTimeTutorialFlag, if ((this.third as TutorialRepository).enabled) 1 else 0)
                return Unit
            }
            7 -> {
                val p = this.first as MutablePreferences
                p.set((this.second as TutorialFlagStore).readerTutorialFlag, if ((this.third as ReaderTutorialRepository).enabled) 1 else 0)
                return Unit
            }
            else -> throw IllegalArgumentException("TaskCoroutine kind $kind is not in this build")
        }
    }
}
