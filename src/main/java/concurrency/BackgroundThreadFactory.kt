package concurrency

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/** Makes numbered background threads for the reader's bounded executors, daemon or not as asked. */
class BackgroundThreadFactory(private val daemon: Boolean) : ThreadFactory {
    private val count = AtomicInteger()

    override fun newThread(runnable: Runnable): Thread {
        val thread = Thread(runnable, "background-" + count.incrementAndGet())
        thread.isDaemon = daemon
        thread.priority = Thread.NORM_PRIORITY - 1
        return thread
    }
}
