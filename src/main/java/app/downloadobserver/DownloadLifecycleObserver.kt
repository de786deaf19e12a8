package app.downloadobserver

import androidx.lifecycle.lifecycleScope
import account.AccountService
import app.database2.isSignedIn
import app.download5.DownloadScheduler
import app.library2.LibraryDataManager
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import app.sync.MultiCollector
import p5.e_2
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
        // The lifecycle's own coroutine scope, created and registered on first use; it is
        // cancelled when the lifecycle is destroyed.
        val lifecycleScope = owner.lifecycleScope
        lifecycleScope.launch {
            // Each new signed-in account identity fetches the library and queues the books whose
            // file changed; see MultiCollector kind 3. The tokens-only account that a sign-in
            // stores before its network calls is not signed in yet, and fetches nothing.
            accountService.observeAccount()
                .distinctUntilChangedBy { it?.subject }
                .filter { it.isSignedIn }
                .filterNotNull()
                .collect(MultiCollector(this@DownloadLifecycleObserver, 3))
        }
    }



}
