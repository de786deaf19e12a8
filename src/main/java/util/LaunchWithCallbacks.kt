package util

import com.telnetro.core.io.TelnetroResult
import com.telnetro.readingsystem.exception.TelnetroException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Launches [action] in [scope]; the TelnetroResult it returns goes to [completeCallback] on
 * success and to [errorCallback] on error.
 */
fun <T> launchWithCallbacks(
    scope: CoroutineScope,
    action: suspend () -> Any?,
    completeCallback: (T) -> Unit,
    errorCallback: (TelnetroException) -> Unit,
) {
    scope.launch {
        @Suppress("UNCHECKED_CAST")
        (action() as TelnetroResult<T>).onSuccess(completeCallback).onError(errorCallback)
    }
}

/**
 * As above, for actions whose success carries no data.
 */
@JvmName("launchWithCompletion")
fun launchWithCallbacks(
    scope: CoroutineScope,
    action: suspend () -> Any?,
    completeCallback: () -> Unit,
    errorCallback: (TelnetroException) -> Unit,
) {
    scope.launch {
        (action() as TelnetroResult<*>).onSuccess { completeCallback() }.onError(errorCallback)
    }
}

/**
 * Launches [block] in this scope; a success calls [onSuccess], an error hands its exception to
 * [onError].
 */
fun CoroutineScope.launchWithCallbacks(
    block: suspend () -> TelnetroResult<*>,
    onSuccess: () -> Unit,
    onError: (TelnetroException) -> Unit,
) {
    launch {
        block().onSuccess { onSuccess() }.onError(onError)
    }
}
