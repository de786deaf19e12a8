package app.reader3

/** One step of the reader's work, run in the reader's coroutine. */
internal interface CoroutineTask {
    suspend fun run()
}
