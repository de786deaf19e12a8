package app.tasks

import androidx.datastore.preferences.core.MutablePreferences
import app.download3.SortType
import library.Store
import onboarding.ReaderTutorialRepository
import onboarding.TutorialRepository
import reader.loader.TutorialFlagStore

/**
 * Each kind reads first, second and third under its own casts, so a caller must pass the types
 * that kind expects or the cast throws ClassCastException.
 * This build constructs kinds 5 (the library's sort type), 6 and 7 (the tutorial flags); the other kinds are not
 * in it.
 */
class TaskCoroutine(private val kind: Int, private var first: Any?, private val second: Any?, private val third: Any?) {
    suspend operator fun invoke(first: Any?): Any? {
        // These kinds work on the value they are invoked with
        when (this.kind) {
            5, 6, 7 -> this.first = first
        }
        when (this.kind) {
            5 -> {
                val p = this.first as MutablePreferences
                // These strings are what gets persisted, so renaming one stops previously saved
                // values from matching.
                p.set((this.second as Store).sortTypePreference, when (this.third as SortType) {
                    is SortType.RecentAdded -> "recent_added"
                    is SortType.RecentRead -> "recent_read"
                    is SortType.BookTitleAz -> "book_title_az"
                    is SortType.AuthorNameAz -> "author_name_az"
                })
                return Unit
            }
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
