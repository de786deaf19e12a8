package kp

import android.util.Log

/** The app's log calls; the first commit's calls carry no message, so only the level is logged. */
object h_2 {
    private const val TAG = "App"

    /** Debug. */
    @JvmStatic
    fun E(args: Array<Any?>) {
        Log.d(TAG, "", null)
    }

    /** Error. */
    @JvmStatic
    fun z() {
        Log.e(TAG, "")
    }

    /** Warning. */
    @JvmStatic
    fun F() {
        Log.w(TAG, "")
    }

    /** Error. */
    @JvmStatic
    fun A() {
        Log.e(TAG, "")
    }
}
