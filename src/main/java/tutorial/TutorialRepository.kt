package tutorial

/** Whether the first-time tutorial and the reader tutorial have been shown. */
interface TutorialRepository {
    suspend fun isFirstTimeTutorialDone(): TutorialFlagResult

    suspend fun isReaderTutorialDone(): ReaderTutorialFlagResult

    suspend fun setFirstTimeTutorialDone(flag: TutorialFlagResult)

    suspend fun setReaderTutorialDone(flag: ReaderTutorialFlagResult)
}

/** Whether the first-time tutorial is done. */
data class TutorialFlagResult(val enabled: Boolean) {
    val value: Boolean get() = enabled
}

/** Whether the reader tutorial is done. */
data class ReaderTutorialFlagResult(val enabled: Boolean) {
    val value: Boolean get() = enabled
}

/** A tutorial page, under the name its callers in this package use. */
typealias TutorialStep = app.tutorial.TutorialStep
