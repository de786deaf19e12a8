package app.reader7

import android.view.ScaleGestureDetector

class ScaleGestureForwarder(val callbacks: ActionHolder) :
    ScaleGestureDetector.SimpleOnScaleGestureListener() {
    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        callbacks.action()
        // False stops the detector from tracking this gesture, so the action fires once per pinch.
        return false
    }
}
