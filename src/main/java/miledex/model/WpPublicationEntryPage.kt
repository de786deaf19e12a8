/*
 * Pairs an entry page's Uri with its document.
 */
package miledex.model

import android.net.Uri
import fn.g_2

data class WpPublicationEntryPage(
    val url: Uri,
    val document: g_2
)
