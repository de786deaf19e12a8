package callbacks

import com.telnetro.core.io.TelnetroResult
import com.telnetro.readingsystem.exception.TelnetroException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Launches [block] in this scope and hands its result on: the data of a success to [onSuccess],
 * the exception of an error to [onError].
 */
fun <T> CoroutineScope.launchWithCallbacks(
    block: suspend () -> TelnetroResult<T>,
    onSuccess: (T) -> Unit,
    onError: (TelnetroException) -> Unit,
) {
    launch {
        block().onSuccess(onSuccess).onError(onError)
    }
}
