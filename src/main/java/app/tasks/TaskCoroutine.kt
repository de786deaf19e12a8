/*
 * Runs one of many small suspend actions, chosen by the integer kind given at construction, using
 * three captured values whose expected types depend on that kind. Each call first replaces the
 * first slot with the call's argument for the kinds listed below, then branches. Several kinds
 * write a string or an int into a MutablePreferences under a key read from the second slot. The
 * others wrap a Resource for decryption, report a speech error, launch reader coroutines,
 * navigate, run a decoder into Success or Error, or send an HTTP POST. The casts are unchecked, so
 * a kind paired with slot values of the wrong type throws ClassCastException when invoked.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.tasks

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.datastore.preferences.core.MutablePreferences
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.compose.DialogNavigator
import app.auth2.AuthStateStore
import colors.ColorKey
import com.telnetro.readingsystem.base.TelnetroTtsSynthesizer
import decryption.DecipherRegistry
import decryption.EncryptedResource
import failure.DecodingException
import failure.OutOfMemoryException
import failure.ReadException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import lcp.LcpDecryptor
import lcp.LcpResource
import lcp.ResourceHolder
import library.Store
import links.UrlHolder
import app.database2.MainViewModel
import onboarding.ReaderTutorialRepository
import onboarding.TutorialRepository
import org.readium.r2.shared.util.Url
import org.readium.r2.shared.util.getEquivalent
import reader.ReaderCoroutineBlock
import reader.ReaderDeferred
import readerstate.ReaderState
import resource.FilteredResource
import resource.Resource
import result.Error
import result.ErrorCause
import result.LockedException
import result.Success
import routes.show
import app.download3.SortType
import reader.loader.TutorialFlagStore
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale

class TaskCoroutine(private val kind: Int, private var first: Any?, private val second: Any?, private val third: Any?) {
    suspend operator fun invoke(first: Any?): Any? {
        // These kinds work on the value they are invoked with
        when (this.kind) {
            // Because first is a var, the new value stays for later calls. Kinds not listed keep
            // their constructor value and ignore the argument; for example, kind 3 always uses the
            // ResourceHolder it was built with.
            0, 2, 5, 6, 7, 9, 12, 13 -> this.first = first
        }
        // Only kinds 3 and 4 assign algorithm; in every other branch it stays null and is never
        // read.
        var algorithm: String? = null
        when (this.kind) {
            0 -> {
                val p = this.first as MutablePreferences
                // Writes the already encoded string from third under the CouchDbConfigStore key
                // and returns Unit as the result of the edit block.
                p.set((this.second as CouchDbConfigStore).configKey, this.third as String)
                return Unit
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val favorites = (this.first as State<*>).value as Set<NavBackStackEntry>
                val uiState = this.second as DialogNavigator
                val blockedIds = this.third as SnapshotStateList<*>
                // Entries in the set held by the first State are marked as having finished their
                // transition only when they are neither on the navigator's back stack nor in the
                // third list.
                for (book in favorites) {
                    if (!uiState.state.backStack.value.contains(book) && !blockedIds.contains(book)) {
                        uiState.state.markTransitionComplete(book)
                    }
                }
                return Unit
            }
            2 -> {
                val p = this.first as MutablePreferences
                p.set((this.second as ColorKey).key, this.third as String)
                return Unit
            }
            3 -> {
                var resource = this.third as Resource
                val resourcesWrapper = this.first as ResourceHolder
                val resources = resourcesWrapper.map
                val lcpLicense = resourcesWrapper.lock
                val rootUrlString = this.second as Url
                val protectedResourceMetaData = resources.getEquivalent(rootUrlString)
                // Only a metadata entry with this exact scheme string is handled here; a resource
                // with no equivalent entry, or with another scheme, is returned as it was passed
                // in.
                if (protectedResourceMetaData != null && protectedResourceMetaData.scheme == "http://readium.org/2014/01/lcp") {
                    if (lcpLicense == null) {
                        // With no license held, the content cannot be deciphered, so the resource
                        // is replaced by one that fails with a LockedException wrapped in a
                        // ReadException.
                        resource = FilteredResource(ReadException(LockedException("Cannot decipher content because the publication is locked.", null)))
                    } else {
                        val compressionAlgorithm = protectedResourceMetaData.compression
                        if (compressionAlgorithm != null) {
                            algorithm = compressionAlgorithm.lowercase(Locale.ROOT)
                        }
                        // For example, compression "DEFLATE" is lowercased to "deflate" and
                        // selects LcpResource whatever the algorithm. With no compression and the
                        // AES-256-CBC algorithm string, LcpDecryptor is used with the declared
                        // original length. Any other algorithm also goes to LcpResource.
                        resource = if (algorithm == "deflate" || protectedResourceMetaData.algorithm != "http://www.w3.org/2001/04/xmlenc#aes256-cbc") {
                            LcpResource(resource, protectedResourceMetaData, lcpLicense)
                        } else {
                            LcpDecryptor(resource, lcpLicense, protectedResourceMetaData.originalLength)
                        }
                    }
                }
                return resource
            }
            4 -> {
                var resource = this.third as Resource
                val resourcesWrapper = this.first as DecipherRegistry
                val protectedResourceMetaData = resourcesWrapper.map.getEquivalent(this.second as Url)
                if (protectedResourceMetaData != null) {
                    algorithm = protectedResourceMetaData.algorithm
                }
                // The resource is wrapped only when an algorithm was found and the registry's
                // other map has an entry for it; an unknown or absent algorithm leaves the
                // resource unchanged.
                if (algorithm != null && resourcesWrapper.other.containsKey(algorithm)) {
                    resource = EncryptedResource(resourcesWrapper, resource, algorithm)
                }
                return resource
            }
            5 -> {
                val p = this.first as MutablePreferences
                // The when expression must cover every SortType case, so each case maps to one
                // fixed string; a new SortType subtype would not compile until it gets a branch
                // here.
                p.set((this.second as Store).sortTypePreference, when (this.third as SortType) {
                    is SortType.RecentAdded -> "recent_added"
                    is SortType.RecentRead -> "recent_read"
                    is SortType.BookTitleAz -> "book_title_az"
                    is SortType.AuthorNameAz -> "author_name_az"
                })
                return Unit
            }
            6 -> {
                val p = this.first as MutablePreferences
                // The boolean enabled state is stored as the int 1 or 0, since the preference key
                // holds an int.
                p.set((this.second as TutorialFlagStore).firstTimeTutorialFlag, if ((this.third as TutorialRepository).enabled) 1 else 0)
                return Unit
            }
            7 -> {
                val p = this.first as MutablePreferences
                p.set((this.second as TutorialFlagStore).readerTutorialFlag, if ((this.third as ReaderTutorialRepository).enabled) 1 else 0)
                return Unit
            }
            8 -> {
                val instance = this.first as TelnetroTtsSynthesizer
                // Reports only when the utterance id in third is the active one. The `!!` throws
                // NullPointerException if the original id is null, and a null error code in second
                // is printed as "null".
                if (instance.isActiveUtteranceId(this.third as String)) {
                    val utteranceId = instance.getOriginalActiveUtteranceId()!!
                    val c = instance.callbacks
                    c?.onUtteranceError(utteranceId, "Error while playing utterance id: $utteranceId. System error code: ${this.second as Int?}")
                }
                return Unit
            }
            9 -> {
                val scope = this.first as CoroutineScope
                val block = this.second as ReaderCoroutineBlock
                val state = this.third as ReaderState
                // UNDISPATCHED runs each block on the caller's thread until its first suspension,
                // so the INITIALIZE run starts before the TERMINATE run; only the second Job is
                // returned.
                scope.launch(start = CoroutineStart.UNDISPATCHED) { block.run(state, ReaderDeferred.INITIALIZE) }
                return scope.launch(start = CoroutineStart.UNDISPATCHED) { block.run(state, ReaderDeferred.TERMINATE) }
            }
            10 -> {
                val filePath = (this.first as State<*>).value as String?
                if (filePath != null) {
                    val mainViewModel = this.second as MainViewModel
                    val osNavigator = this.third as NavController
                    // When the State holds a path, the pending publication is cleared and then the
                    // path is shown through the NavController; a null path does nothing.
                    mainViewModel.pendingPublication.value = null
                    osNavigator.show(filePath)
                }
                return Unit
            }
            11 -> {
                // Applies the function in second to the value in first. Any Exception becomes a
                // DecodingException whose cause comes from the mapper in third. OutOfMemoryError
                // is not an Exception, so it needs its own catch; other Errors propagate.
                return try {
                    @Suppress("UNCHECKED_CAST")
                    Success((this.second as (Any?) -> Any?).invoke(this.first))
                } catch (exception: Exception) {
                    @Suppress("UNCHECKED_CAST")
                    val decodingFormat = this.third as (Exception) -> ErrorCause
                    Error(DecodingException("Decoding Error", decodingFormat(exception)))
                } catch (oomError: OutOfMemoryError) {
                    Error(OutOfMemoryException(oomError))
                }
            }
            12 -> {
                val p = this.first as MutablePreferences
                p.set((this.second as UrlHolder).key, this.third as String)
                return Unit
            }
            13 -> {
                val p = this.first as MutablePreferences
                p.set((this.second as AuthStateStore).authStateKey, this.third as String)
                return Unit
            }
            else -> {
                // Any kind not matched above, such as 14 or a negative number, lands here and
                // POSTs the text in second to the URL string in third.
                val con = URL(this.third as String).openConnection() as HttpURLConnection
                try {
                con.requestMethod = "POST"
                con.setRequestProperty("Content-Type", "text/plain")
                con.setRequestProperty("Accept", "text/plain")
                // The extra endpoint header is sent only when first holds a non-null string.
                val telnetroEndpoint = this.first as String?
                if (telnetroEndpoint != null) {
                    con.setRequestProperty("Telnetro-Endpoint", telnetroEndpoint)
                }
                // The connect timeout is given in milliseconds, so 15000 means 15 seconds.
                con.connectTimeout = 15000
                con.doOutput = true
                con.outputStream.use { os ->
                    os.write((this.second as String).toByteArray(charset("utf-8")))
                }
                val response = StringBuilder()
                // Each response line is trimmed and appended with no separator, so a body of "a\n
                // b\n" yields "ab".
                BufferedReader(InputStreamReader(con.inputStream, "utf-8")).use { br ->
                    var responseLine: String?
                    while (br.readLine().also { responseLine = it } != null) {
                        response.append(responseLine!!.trim())
                    }
                }
                    return response.toString()
                } finally {
                    // The finally block disconnects whether the exchange returns or throws, for
                    // example when reading the response stream fails.
                    con.disconnect()
                }
            }
        }
    }
}
