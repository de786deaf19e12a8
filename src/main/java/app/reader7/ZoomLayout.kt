/*
 * A FrameLayout whose touch events first pass through a pinch detector that calls the
 * ActionHolder's action. The events then reach the children as usual, since the detector's result
 * is ignored.
 */
package app.reader7

import android.content.Context
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.FrameLayout

class ZoomLayout(context: Context, actionHolder: ActionHolder) : FrameLayout(context) {
    val scaleDetector = ScaleGestureDetector(
        context,
        ScaleGestureForwarder(
            actionHolder
        )
    )

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }
}
