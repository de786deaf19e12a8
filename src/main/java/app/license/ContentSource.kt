package app.license

import app.license.StatusDocument as w_2
import app.document.PublicationMetadata
import app.download4.LcpContextData
import app.links.Links
import publication.link.PublicationMetadata2
import java.io.IOException

/** When an observer of the license check is called: for the next result only, or for every one. */
enum class ObserveMode { Once, Always }

/**
 * Checks an LCP license: the state machine of [StateMachineConfig] moves on the events that
 * [dispatch] gets, the work of each state raises the next event, and the observers get the
 * checked documents or the error at the end.
 *
 * [crl] gives the certificate revocation list, [device] registers the device on a register link
 * and returns the new status document, [network] fetches a URL, [passphrases] finds or asks the
 * passphrase (null when the user cancels) and [context] opens the decryption context from the
 * license, the passphrase and the revocation list. [h] tells whether the LCP client is a
 * production build: only then are licenses of other profiles than the basic one accepted.
 */
class ContentSource(
    val authentication: Any?,
    val ignoreInternetErrors: Boolean,
    val crl: suspend () -> String,
    val device: suspend (PublicationMetadata, PublicationMetadata2) -> ByteArray?,
    val network: suspend (String) -> ByteArray,
    val passphrases: suspend (PublicationMetadata, Any?) -> String?,
    val context: suspend (PublicationMetadata, String, String) -> LcpContextData,
    val onLicenseValidated: (PublicationMetadata) -> Unit,
    val h: Boolean,
) {
    val stateMachine: ActionResolver = ActionResolver.Companion.create(StateMachineConfig(this, 0))

    private val observers = ArrayList<Pair<(Any?, Any?) -> Any?, ObserveMode>>()

    /** The state the check is in. */
    val state: Any?
        get() = stateMachine.current.get()

    /** Starts the check with the license or status data that [event] carries. */
    fun validate(event: LicenseResult) = dispatch(event)

    /**
     * Moves the machine on [event]: the entered state's enter listeners run, then the transition
     * listeners, which start the new state's work.
     */
    fun dispatch(event: LicenseResult) {
        val result = synchronized(stateMachine) {
            val transition = stateMachine.dispatch(stateMachine.current.get(), event)
            if (transition is TransitionResult) stateMachine.current.set(transition.toState)
            transition
        }
        if (result is TransitionResult) {
            for (listener in stateMachine.findBestMatch(result.toState).handlers) {
                @Suppress("UNCHECKED_CAST")
                (listener as (Any?, Any?) -> Any?)(result.toState, event)
            }
        }
        for (listener in stateMachine.graph.onTransitionListeners) {
            @Suppress("UNCHECKED_CAST")
            (listener as (Any?) -> Any?)(result)
        }
    }

    companion object {
        /**
         * Calls [observer] with the documents or the error when the check ends; at once when it
         * has ended already, and then again on later results only in [ObserveMode.Always].
         */
        @JvmStatic
        fun observe(owner: ContentSource, mode: ObserveMode, observer: (Any?, Any?) -> Any?) {
            val notified = when (val state = owner.state) {
                is Valid -> {
                    observer(state.documents, null)
                    true
                }
                is FailureState -> {
                    observer(null, state.error)
                    true
                }
                is Cancelled -> {
                    observer(null, null)
                    true
                }
                else -> false
            }
            if (notified && mode != ObserveMode.Always) return
            synchronized(owner.observers) { owner.observers.add(observer to mode) }
        }

        /** Hands the result of the check to the observers; those of [ObserveMode.Once] are then dropped. */
        @JvmStatic
        fun notifyObservers(owner: ContentSource, documents: TakeSearchContinuation?, error: Exception?) {
            val current = synchronized(owner.observers) {
                val all = owner.observers.toList()
                owner.observers.removeAll { it.second == ObserveMode.Once }
                all
            }
            for ((observer, _) in current) observer(documents, error)
        }

        /** Fetches the status document of [license]. */
        @JvmStatic
        suspend fun firstStep(owner: ContentSource, license: PublicationMetadata) {
            val link = (license.links as Links).find("status", null) ?: throw jn.o1_2(jn.x0_2.INSTANCE)
            owner.dispatch(RetrievedStatusData(fetch(owner, link.href.toString())))
        }

        /** Fetches the updated license that [status] links to. */
        @JvmStatic
        suspend fun secondStep(owner: ContentSource, status: w_2) {
            val link = status.links.find("license", null) ?: throw jn.o1_2(jn.x0_2.INSTANCE)
            owner.dispatch(RetrievedLicenseData(fetch(owner, link.href.toString())))
        }

        /** Registers this device on the register [link] of the status document. */
        @JvmStatic
        suspend fun thirdStep(owner: ContentSource, license: PublicationMetadata, link: PublicationMetadata2) {
            owner.dispatch(ReaderStateCallback(owner.device(license, link)))
        }

        /** Finds the passphrase of [license], or asks the user; a cancelled prompt cancels the check. */
        @JvmStatic
        suspend fun fourthStep(owner: ContentSource, license: PublicationMetadata) {
            val passphrase = owner.passphrases(license, owner.authentication)
            owner.dispatch(if (passphrase == null) ChunkLocation else RetrievedPassphrase(passphrase))
        }

        /** Checks the integrity of [license] with [passphrase] and the revocation list. */
        @JvmStatic
        suspend fun fifthStep(owner: ContentSource, license: PublicationMetadata, passphrase: String) {
            val revocationList = owner.crl()
            owner.dispatch(ValidatedIntegrity(owner.context(license, passphrase, revocationList)))
        }

        private suspend fun fetch(owner: ContentSource, url: String): ByteArray =
            try {
                owner.network(url)
            } catch (e: IOException) {
                throw jn.o1_2(jn.v0_2(e))
            }
    }
}
