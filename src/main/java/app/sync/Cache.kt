package app.sync

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import java.io.File

/** A preferences store. */
typealias Cache = DataStore<Preferences>

/** Size of the HTTP response cache in [directory]. */
private const val HTTP_CACHE_SIZE = 10L * 1024 * 1024

/** An HTTP response cache in [directory], of at most 10 MiB. */
fun Cache(directory: File): okhttp3.Cache = okhttp3.Cache(directory, HTTP_CACHE_SIZE)
