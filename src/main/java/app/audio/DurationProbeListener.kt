/*
 * Turns player callbacks into the result of a suspended duration request. When the player reports
 * state 3 or an error, the listener removes itself and resumes the continuation. A duration above
 * zero from the first timeline window resumes with Success. Otherwise the reader's loadDuration
 * runs in a new coroutine and its result is passed on. Each resume is skipped when the
 * continuation is no longer active.
 */
package app.audio

import com.telnetro.core.io.TelnetroResult
import com.telnetro.readingsystem.exception.TelnetroException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import w5.k0_2
import kotlin.coroutines.resume

class DurationProbeListener(
    private val player: d6.p,
    private val continuation: CancellableContinuation<TelnetroResult<Int>>,
    private val reader: ResourceDurationReader,
    private val url: String
) : w5.f0_2 {
    override fun onPlaybackStateChanged(state: Int) {
        // Any other state returns here and keeps the listener registered, so it runs again on the
        // next state change.
        if (state != 3) return
        val playerImpl = player as d6.c0_2
        // Removed before resuming, so a later callback cannot try to resume the same continuation.
        playerImpl.removeListener(this)
        val durationMs = z5.z_2.M(playerImpl.currentTimeline.getWindow(0, k0_2(), 0L).durationUs)
        val continuation = this.continuation
        // A value of 0 or below is not taken as a duration, and the reader is asked instead.
        if (durationMs > 0L) {
            if (continuation.isActive) {
                continuation.resume(TelnetroResult.Success(durationMs.toInt()))
            }
        } else {
            CoroutineScope(dl.e_2).launch {
                val result = reader.loadDuration(url)
                if (continuation.isActive) {
                    continuation.resume(result)
                }
            }
        }
    }

    override fun onPlayerError(error: w5.c0_2) {
        (player as d6.c0_2).removeListener(this)
        val continuation = this.continuation
        if (continuation.isActive) {
            continuation.resume(
                TelnetroResult.Error(
                    TelnetroException(
                        "Unable to get duration for resource at: $url",
                        cause = error
                    )
                )
            )
        }
    }
}
