package rh

import android.content.Context
import android.content.Intent

/** Sharing under the obfuscated name the first commit's annotation menus call it by. */
object i_2 {
    /** Offers [text] to the apps that take plain text, in a chooser titled [title]. */
    @JvmStatic
    fun a(context: Context, text: String?, title: String?) {
        val send = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, text)
        context.startActivity(Intent.createChooser(send, title))
    }
}
