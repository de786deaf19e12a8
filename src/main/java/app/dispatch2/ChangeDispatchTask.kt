package app.dispatch2

/**
 * Drains the changes queued on [dispatcher]'s native observer and hands their document ids to the
 * dispatcher's listeners, one batch at a time. Kind 0 is the only kind.
 */
class ChangeDispatchTask(private val dispatcher: CollectionChangeDispatcher, private val kind: Int) : Runnable {
    override fun run() {
        while (true) {
            val observer = dispatcher.observer ?: return
            val changes = observer.getChanges(MAX_CHANGES) ?: return
            dispatcher.notifyChanges(ArrayList(changes.map { it.a() }))
        }
    }

    private companion object {
        const val MAX_CHANGES = 100
    }
}
