package constraints

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.annotation.RequiresApi
import androidx.work.Logger
import androidx.work.impl.constraints.ConstraintsState
import androidx.work.impl.constraints.OnConstraintsStateChangedListener
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.delay
import work.WorkLog

/** Told when a work request's constraints become met or not met. */
typealias ConstraintListener = OnConstraintsStateChangedListener

/** The constraints are not met, for the given stop reason. */
typealias ConstraintsNotMet = ConstraintsState.ConstraintsNotMet

/** The stop reason of a lost network (JobParameters.STOP_REASON_CONSTRAINT_CONNECTIVITY). */
private const val STOP_REASON_CONNECTIVITY = 7

object NetworkRequestTags {
    @JvmField
    val TAG: String = Logger.tagWithPrefix("NetworkRequestConstraintController")
}

/**
 * Tracks a work request's network constraint through a network request; when no callback answers
 * within [timeoutMs], the constraint counts as not met.
 */
class NetworkRequestController(
    val connectivityManager: ConnectivityManager,
    private val timeoutMs: Long = 1000L,
) {
    suspend fun reportTimeout(producer: ProducerScope<Any?>) {
        delay(timeoutMs)
        WorkLog.get().debug(
            NetworkRequestTags.TAG,
            "NetworkRequestConstraintController didn't receive neither onCapabilitiesChanged nor onLost callback, " +
                "sending ConstraintsNotMet after " + timeoutMs + " ms",
        )
        producer.trySend(ConstraintsNotMet(STOP_REASON_CONNECTIVITY))
    }
}

/** One callback per request: a usable network meets the constraint, a lost one does not. */
class IndividualNetworkCallback(private val onConstraintState: (Any) -> Unit) : ConnectivityManager.NetworkCallback() {
    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        WorkLog.get().debug(NetworkRequestTags.TAG, "NetworkRequestConstraintController onCapabilitiesChanged callback")
        onConstraintState(ConstraintsState.ConstraintsMet)
    }

    override fun onLost(network: Network) {
        WorkLog.get().debug(NetworkRequestTags.TAG, "NetworkRequestConstraintController onLost callback")
        onConstraintState(ConstraintsNotMet(STOP_REASON_CONNECTIVITY))
    }
}

/**
 * From API 30 one callback, registered while any request is tracked, serves all requests: each
 * request is met while the default network's capabilities satisfy it.
 */
@RequiresApi(30)
object SharedNetworkCallback : ConnectivityManager.NetworkCallback() {
    private val lock = Any()
    private val requests = LinkedHashMap<(Any) -> Unit, NetworkRequest>()

    fun addCallback(connectivityManager: ConnectivityManager, request: NetworkRequest, onConstraintState: (Any) -> Unit): () -> Unit {
        synchronized(lock) {
            val first = requests.isEmpty()
            requests[onConstraintState] = request
            if (first) {
                WorkLog.get().debug(NetworkRequestTags.TAG, "NetworkRequestConstraintController register shared callback")
                connectivityManager.registerDefaultNetworkCallback(this)
            }
        }
        return {
            synchronized(lock) {
                requests.remove(onConstraintState)
                if (requests.isEmpty()) {
                    WorkLog.get().debug(NetworkRequestTags.TAG, "NetworkRequestConstraintController unregister shared callback")
                    connectivityManager.unregisterNetworkCallback(this)
                }
            }
        }
    }

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        val snapshot = synchronized(lock) { requests.entries.map { it.key to it.value } }
        for ((onState, request) in snapshot) {
            onState(
                if (request.canBeSatisfiedBy(networkCapabilities)) ConstraintsState.ConstraintsMet
                else ConstraintsNotMet(STOP_REASON_CONNECTIVITY)
            )
        }
    }

    override fun onLost(network: Network) {
        val snapshot = synchronized(lock) { requests.keys.toList() }
        for (onState in snapshot) onState(ConstraintsNotMet(STOP_REASON_CONNECTIVITY))
    }
}
