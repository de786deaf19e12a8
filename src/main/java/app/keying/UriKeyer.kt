package app.keying

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri
import coil.key.Keyer

class UriKeyer : Keyer<Uri> {
    override fun key(data: Uri, options: fa.m_2): String {
        return if (data.isAndroidResourceUri()) {
            // Resource URIs can resolve differently in night mode, so the night bits are part of the key.
            val night = options.context.resources.configuration.uiMode and
                    Configuration.UI_MODE_NIGHT_MASK
            "$data-$night"
        } else {
            data.toString()
        }
    }

    /** Return 'true' if the Uri is in the form 'android.resource://[packageName]/[resId]'. */
    private fun Uri.isAndroidResourceUri(): Boolean {
        return scheme == ContentResolver.SCHEME_ANDROID_RESOURCE
    }
}
