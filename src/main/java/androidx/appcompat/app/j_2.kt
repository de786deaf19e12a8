/*
 * Hands MainActivity to its component's member injection, using the activity's own injected flag
 * as the guard.
 */
package androidx.appcompat.app

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import com.evderio.reader.MainActivity
import main.ActivityComponentImpl

/** Injects MainActivity's fields once, when its context becomes available in super.onCreate(). */
class j_2(private val activity: MainActivity, private val kind: Int) : OnContextAvailableListener {
    override fun onContextAvailable(context: Context) {
        // Later callbacks see the flag and skip injection.
        if (!activity.injected) {
            // The flag is set before injecting, so a nested callback also skips.
            activity.injected = true
            (activity.component as ActivityComponentImpl).injectMainActivity(activity)
        }
    }
}
