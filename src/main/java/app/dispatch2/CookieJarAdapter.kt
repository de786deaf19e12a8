/*
 * Adapts one target object to several roles, and the cast in each method decides which kind target
 * must be: a SparseBooleanArray for collecting index flags, a VariableBox or null for
 * text-direction checks, a g_2 for writing values, and a ReplicationSession for cookie
 * persistence. The sealed flag is shared by these roles. It locks the index builder after build,
 * becomes the fallback answer of isRtlText, and is passed as the parent-domain flag when cookies
 * are saved. Calling a method meant for a different kind of target fails at its cast with
 * ClassCastException.
 */
package app.dispatch2

import android.util.SparseBooleanArray
import androidx.appcompat.app.g_2
import com.couchbase.lite.LiteCoreException
import com.couchbase.lite.internal.core.C4Database
import http.CookiePersistence
import http.HttpCookieEntry
import http.RequestUrl
import json.EscapeUtils
import media.IndexFlags
import websocket.ConnectionState
import replication.CookieParser
import session.ReplicationSession
import text.TextDirections
import text.VariableBox
import util.Checks

/**
 * Holds a [target] and a [sealed] flag; which members apply depends on the kind of [target].
 */
open class CookieJarAdapter : CookiePersistence {
    @JvmField
    var target: Any? = null

    /**
     * Defaults to false. Only the single-argument constructor forces it to true, and unseal sets
     * it back to false.
     */
    @JvmField
    var sealed = false

    constructor(target: Any?) {
        sealed = true
        this.target = target
    }

    constructor(target: Any?, sealed: Boolean) {
        this.sealed = sealed
        this.target = target
    }

    /**
     * Leaves sealed false, so the new empty array can take addIndex calls until build.
     */
    constructor() {
        target = SparseBooleanArray()
    }

    constructor(other: VariableBox?, sealed: Boolean) {
        target = other
        this.sealed = sealed
    }

    fun addIndex(i1: Int) {
        Checks.checkState(!sealed)
        (target as SparseBooleanArray).append(i1, true)
    }

    /**
     * Seals this instance and returns the flags collected in the backing [SparseBooleanArray].
     */
    fun build(): IndexFlags {
        // It seals before returning, so a second build or a later addIndex hands false to this
        // same check until unseal is called.
        Checks.checkState(!sealed)
        sealed = true
        return IndexFlags(target as SparseBooleanArray)
    }

    val isSealed: Boolean
        get() = sealed

    /**
     * Scans the first start characters, not the characters from start on, and answers from the
     * first one with a strong direction. start must be between 0 and sequence.length, otherwise
     * IllegalArgumentException.
     */
    fun isRtlText(sequence: CharSequence?, start: Int): Boolean {
        if (sequence == null || start < 0 || sequence.length - start < 0) {
            throw IllegalArgumentException()
        }
        // target must be null or a VariableBox here. With null the scan is skipped and the sealed
        // flag is the answer.
        if ((target as VariableBox?) == null) {
            return isSealed
        }
        // 0: right-to-left, 1: left-to-right, 2: not decided yet
        var direction = 2
        var i = 0
        while (i < start && direction == 2) {
            val directionality = Character.getDirectionality(sequence[i])
            val fallback = TextDirections.defaultDetector
            direction = when (directionality.toInt()) {
                // Directionality codes 0, 14 and 15 are left-to-right, LRE and LRO, while 1, 2, 16
                // and 17 are right-to-left, Arabic, RLE and RLO. Any other code, such as a digit
                // or a space, leaves direction at 2 and the scan continues. Example: "a1" with
                // start 2 stops at 'a' and returns false.
                0, 14, 15 -> 1
                1, 2, 16, 17 -> 0
                else -> 2
            }
            i++
        }
        // If no strong character appears in the scanned range, including when start is 0, the
        // sealed flag decides.
        return when (direction) {
            0 -> true
            1 -> false
            else -> isSealed
        }
    }

    fun unseal() {
        sealed = false
    }

    /**
     * Byte, Int and Short values are widened to Long and written as decimal text, so writeByte(-5)
     * passes "-5" to l.
     */
    fun writeByte(data: Byte) {
        (target as g_2).l(data.toLong().toString())
    }

    override fun saveCookies(url: RequestUrl, cookies: List<HttpCookieEntry>) {
        val storeHandle = (target as ReplicationSession).storeHandle
        val uri = url.toUri()
        val cookieStrings = ArrayList<String>(cookies.size)
        for (cookie in cookies) {
            cookieStrings.add(cookie.toString())
        }
        // The sealed flag doubles as the accept-parent-domain argument for every cookie in this
        // call.
        val acceptParentDomain = sealed
        val database: BaseLocalDatabase = storeHandle.database as LocalDatabase
        // A LiteCoreException is logged with the URI and not rethrown. Because the loop is inside
        // the try, cookies after the failing one are not stored.
        try {
            synchronized(database.lock) {
                val c4Database: C4Database = database.c4Database()
                for (cookie in cookieStrings) {
                    val address = uri.toString()
                    c4Database.b(
                        com.couchbase.lite.internal.core.h_2(c4Database, address, cookie, acceptParentDomain)
                    )
                }
            }
        } catch (e: LiteCoreException) {
            android.support.v4.media.session.l_2.Z(Domains.cookieDomain, "Cannot save cookies for $uri", e)
        }
    }

    /**
     * Writes one raw character at index b and advances b by one, with no quoting or escaping.
     */
    fun writeChar(data: Char) {
        val writer = target as g_2
        writer.d(writer.b, 1)
        (writer.c as CharArray)[writer.b++] = data
    }

    fun writeInt(data: Int) {
        (target as g_2).l(data.toLong().toString())
    }

    fun writeLong(data: Long) {
        (target as g_2).l(data.toString())
    }

    fun writeString(value: String) {
        (target as g_2).l(value)
    }

    fun writeShort(data: Short) {
        (target as g_2).l(data.toLong().toString())
    }

    /**
     * Writes [value] as a quoted string, escaping the characters that need it.
     */
    fun writeEscapedString(value: String) {
        // Writes a quote, then value, then a closing quote into c starting at b, and leaves b just
        // past the closing quote. Example: b=0 and value ab fill indices 0 to 3 and set b to 4.
        val output = target as g_2
        output.d(output.b, value.length + 2)
        val data = output.c as CharArray
        val quoteIndex = output.b
        val start = quoteIndex + 1
        data[quoteIndex] = '"'
        val length = value.length
        value.toCharArray(data, start, 0, length)
        val end = length + start
        for (i in start until end) {
            val ch = data[i]
            val escapes = EscapeUtils.ESCAPES
            if (ch.code < escapes.size && escapes[ch.code].toInt() != 0) {
                // From the first character that needs escaping on, the rest is written again one by one.
                var offset = i
                val valueLength = value.length
                for (j in i - start until valueLength) {
                    output.d(offset, 2)
                    val ch1 = value[j]
                    val markers = EscapeUtils.ESCAPES
                    if (ch1.code < markers.size) {
                        val marker = markers[ch1.code]
                        if (marker.toInt() != 0) {
                            // Marker 1 means a whole replacement string from QUOTE_REPLACEMENTS.
                            // Any other nonzero marker is written as a backslash followed by the
                            // marker itself as a character.
                            if (marker.toInt() == 1) {
                                val esc = EscapeUtils.QUOTE_REPLACEMENTS[ch1.code]!!
                                output.d(offset, esc.length)
                                esc.toCharArray(output.c as CharArray, offset, 0, esc.length)
                                offset += esc.length
                                output.b = offset
                                continue
                            }
                            val escapedData = output.c as CharArray
                            escapedData[offset] = '\\'
                            escapedData[offset + 1] = marker.toInt().toChar()
                            offset += 2
                            output.b = offset
                            continue
                        }
                    }
                    (output.c as CharArray)[offset] = ch1
                    offset++
                }
                output.d(offset, 1)
                (output.c as CharArray)[offset] = '"'
                output.b = offset + 1
                return
            }
        }
        // Nothing needed escaping, so only the closing quote is left.
        data[end] = '"'
        output.b = end + 1
    }

    fun reset() {
    }

    fun onClose() {
    }

    /**
     * Returns an empty list unless the session is UNOPENED or OPENING. Cookies from the session's
     * cookies option come first, then those stored in the database for the URI. A closed database
     * adds none.
     */
    override fun loadCookies(url: RequestUrl): List<HttpCookieEntry> {
        val savedCookies = ArrayList<HttpCookieEntry>()
        val store = target as ReplicationSession
        if (store.state.isOneOf(arrayOf(ConnectionState.UNOPENED, ConnectionState.OPENING))) {
            val options = store.options
            if (options != null) {
                val fromSession = options["cookies"]
                if (fromSession is String) {
                    savedCookies.addAll(CookieParser.parseCookies(url, fromSession))
                }
            }
            val storeHandle = store.storeHandle
            val uri = url.toUri()
            val loadedCookies: String? = synchronized((storeHandle.database as LocalDatabase).lock) {
                if (!(storeHandle.database as LocalDatabase).isOpen()) {
                    null
                } else {
                    (storeHandle.database as LocalDatabase).getCookies(uri)
                }
            }
            if (loadedCookies != null) {
                savedCookies.addAll(CookieParser.parseCookies(url, loadedCookies))
            }
        }
        return savedCookies
    }
}
