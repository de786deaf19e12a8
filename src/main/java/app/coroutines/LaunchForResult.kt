package app.coroutines

import com.telnetro.core.io.TelnetroResult
import com.telnetro.readingsystem.exception.TelnetroException
import kotlinx.coroutines.launch

/**
 * Runs [block] in [scope] and hands its data to [onSuccess], or its exception to [onError]: the
 * callback form of the engine's suspend loaders.
 */
fun <T> launchForResult(
    scope: kotlinx.coroutines.CoroutineScope,
    block: suspend () -> TelnetroResult<T>,
    onSuccess: (T) -> Unit,
    onError: (TelnetroException) -> Unit,
) {
    scope.launch {
        when (val result = block()) {
            is TelnetroResult.Success -> onSuccess(result.data)
            is TelnetroResult.Error -> onError(result.exception)
        }
    }
}
