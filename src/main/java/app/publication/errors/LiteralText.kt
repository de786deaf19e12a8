/*
 * Localized message that ignores the context and returns its fixed text unchanged.
 */
package app.publication.errors

import android.content.Context

class LiteralText(val text: String) : LocalizedMessage() {
    override fun localize(context: Context): String {
        return text
    }
}
