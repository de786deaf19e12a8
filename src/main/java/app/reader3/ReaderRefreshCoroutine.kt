package app.reader3

/**
 * Корутина, ожидающая готовности читалки и уведомляющая о ней
 */
internal class ReaderRefreshCoroutine(
    private val viewModel: BookReaderFlow,
) : CoroutineTask {

    /**
     * The task lasts as long as waitAndNotifyReady suspends.
     */
    override suspend fun run() {
        viewModel.waitAndNotifyReady()
    }
}
