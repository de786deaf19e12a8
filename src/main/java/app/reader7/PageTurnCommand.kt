package app.reader7

/**
 * Mode is fixed at construction, so one instance always turns the same way.
 */
class PageTurnCommand(val mode: Int, val readerHolder: SliderNavigation) {

    // Mode 0 turns forward, any other mode turns back.
    suspend fun turn() {
        when (mode) {
            0 -> {
                readerHolder.readerView.next()
            } else -> {
                readerHolder.readerView.previous()
            }
        }
    }

}
