package app.downloadobserver

import app.sync.a0_2
import account.AccountService
import app.download5.DownloadScheduler
import app.library2.LibraryDataManager
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import app.sync.MultiCollector
import org.readium.r2.shared.publication.w0_2
import p5.e_2
import p5.o_2
import p5.r_2
import publication.PublicationRepository
import readerstate.AccountProvider

class DownloadLifecycleObserver(
    val publicationRepository: PublicationRepository,
    private val accountService: AccountService,
    private val dbManager: LibraryDataManager,
    val downloadWorkerManager: DownloadScheduler,
    val readerStateRepository: AccountProvider,
) : e_2 {

    @Suppress("UNCHECKED_CAST")
    override fun u(owner: r_2) {
        // Reuse the lifecycle's coroutine scope, creating and registering it on first use
        val lifecycle = owner.j()
        val scopeHolder = lifecycle.a as w0_2
        var lifecycleScope: o_2
        outer@ while (true) {
            val existing = (scopeHolder.b as AtomicReference<Any?>).get() as o_2?
            if (existing != null) {
                lifecycleScope = existing
                break
            }
            // Main.immediate runs work at once when already on the main thread, without
            // redispatching.
            val created = o_2(lifecycle, SupervisorJob() + Dispatchers.Main.immediate)
            val scopeRef = scopeHolder.b as AtomicReference<Any?>
            // Retries only while the slot is still empty. Once another thread fills it, the outer
            // loop reads that scope instead.
            do {
                // The compare-and-set lets only one scope register when threads race. A thread
                // that loses drops its candidate and uses the winner's scope.
                if (scopeRef.compareAndSet(null, created)) {
                    // Only the scope that won registration starts this coroutine, so a discarded
                    // candidate never runs it.
                    created.launch(
                        Dispatchers.Main.immediate,
                        block = a0_2(created, null, 17) as suspend CoroutineScope.() -> Unit
                    )
                    lifecycleScope = created
                    break@outer
                }
            } while (scopeRef.get() == null)
        }
        lifecycleScope.launch {
            // Each new account identity fetches the library and queues the books whose file
            // changed; see MultiCollector kind 3.
            accountService.observeAccount()
                .filterNotNull()
                .distinctUntilChangedBy { it.subject }
                .collect(MultiCollector(this@DownloadLifecycleObserver, 3))
        }
    }



}
