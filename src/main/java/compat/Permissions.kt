package compat

import android.content.Context
import androidx.core.content.ContextCompat

/** Permission checks as the app's Java code calls them: hands on to AndroidX's ContextCompat. */
object Permissions {
    /** 0 (PackageManager.PERMISSION_GRANTED) when the app holds [permission], else -1. */
    @JvmStatic
    fun checkSelfPermission(context: Context, permission: String): Int =
        ContextCompat.checkSelfPermission(context, permission)
}
