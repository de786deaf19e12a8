package app.reader7

import android.view.ScaleGestureDetector

class ScaleGestureForwarder(val callbacks: ActionHolder) :
    ScaleGestureDetector.SimpleOnScaleGestureListener() {
    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        callbacks.action()
        // False leaves the gesture untracked, so the detector asks again at the pinch's next move; the action
        // (DelayedFlagUpdater) shows its notice once.
        return false
    }
}
