package accessors

import android.app.Activity
import dagger.hilt.EntryPoints

object EntryPointAccess {
    /** Returns the activity component of [activity] as the entry point [entryPoint]. */
    @JvmStatic
    fun <T : Any> fromActivity(entryPoint: Class<T>, activity: Activity): T = EntryPoints.get(activity, entryPoint)
}
