/*
 * Resolves a string resource with arguments and formats each Date argument with the default
 * locale's date format. When a quantity is set, the plural form is looked up instead.
 */
package app.publication.errors

import android.content.Context
import java.text.DateFormat
import java.util.Date

class ResourceText(val resId: Int, val args: Array<Any>, val quantity: Int?) : LocalizedMessage() {
    override fun localize(context: Context): String {

        val args2 = args.map {
            if (it is Date) DateFormat.getDateInstance().format(it)
            else it
        }.toTypedArray()

        return quantity
            ?.let { context.resources.getQuantityString(resId, it, *args2) }
            ?: context.getString(resId, *args2)
    }
}
