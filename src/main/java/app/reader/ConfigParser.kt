package app.reader

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** The colour picker's helpers: a hue, saturation and value as a packed colour, and the report of a change. */
object ConfigParser {
    /** The colour of [hue] (degrees), [saturation] and [value], packed as Compose packs a colour. */
    @JvmStatic
    fun packValues(hue: Float, saturation: Float, value: Float): Long = Color.hsv(hue, saturation, value).value.toLong()

    /**
     * Runs [action] in [scope]; a run that [jobState] still holds is cancelled first, so of quick
     * changes only the last is reported. [jobState] then holds the new run.
     */
    @JvmStatic
    fun launchUpdate(scope: CoroutineScope, jobState: MutableState<Job?>, action: () -> Any?) {
        jobState.value?.cancel()
        jobState.value = scope.launch { action() }
    }
}
