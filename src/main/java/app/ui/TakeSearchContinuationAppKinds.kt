package app.ui

import androidx.navigation.NavController
import app.database2.NavigateToReader
import app.database2.NavigationEvent
import app.reader7.AnnotationCounter

/**
 * Flow collector shared by several collecting lambdas; [caseId] selects which one runs
 * and [capturedC] / [capturedB] hold the values each of them captured. This copy keeps the kinds
 * the app builds (13: the main screen's navigation events); the first commit's file holds them all.
 */
class FlowDispatcher(
    val caseId: Int,
    val capturedC: Any?,
    val capturedB: Any?,
) : kotlinx.coroutines.flow.FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (caseId) {
            13 -> {
                when (val navigation = value as NavigationEvent) {
                    is NavigateToReader -> AnnotationCounter.navigateToReader(capturedC as NavController, navigation.hashFile)
                }
            }
            else -> throw IllegalArgumentException("FlowDispatcher kind $caseId is not in this build")
        }
    }
}
