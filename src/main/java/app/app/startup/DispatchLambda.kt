/*
 * Bundles many small zero-argument actions into one callable: each instance pairs a target object
 * with an integer kind, and invoke picks the branch for that kind, casts the target to the type
 * that branch needs and runs it. Most branches are short reads or flag updates. Kind 12 walks
 * hash-map metadata words to mark stored states, kind 13 drains pending node lists and notifies
 * each collected node once, and kind 14 lists classpath roots, reading each jar's central
 * directory by hand. The kind must suit the target's type, since the branches cast without
 * checking.
 */
package app.startup

import app.dispatch2.b1_2
import android.graphics.BitmapFactory
import android.os.Trace
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import androidx.compose.runtime.l3_2
import androidx.compose.runtime.s3_2
import b2.q1_2
import com.evderio.reader.MainActivity
import com.evderio.reader.app.R
import app.startup.b_2
import d8.h1_2
import d8.o_2
import fa.i_2
import h2.l0_2
import http.call.m_2
import java.io.File
import java.io.IOException
import java.net.URI
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import k1.e_2
import k3.p0_2
import n2.d_2
import n2.g_2
import s2.a2_2
import sm.v0_2
import t2.h_2
import app.filter.f_2
import u1.q
import u2.d2_2
import u2.q0_2
import v2.k1_2
import v3.g0_2
import w9.n_2
import y.i0_2
import z.r1_2

/** Small merged lambda: [kind] selects which action runs against [target]. */
class DispatchLambda(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : () -> Any? {
    /**
     * Wraps a list-producing callback as kind 2, so invoking it runs the callback and turns an
     * SSLPeerUnverifiedException into an empty list.
     */
    constructor(callback: () -> List<*>) : this(callback, 2)

    /**
     * The result type depends on the branch: Unit for side-effect branches, otherwise a list,
     * boolean, view or other value; a target of the wrong type fails with ClassCastException.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> run {
            target as b_2
            // g is cleared before b() runs, and endSection sits in finally so the trace section is
            // closed even when b() throws.
            target.g = null; Trace.beginSection("OnPositionedDispatch"); try { target.b() } finally { Trace.endSection() }
            Unit
        }
        1 -> run {
            h1_2()
        }
        2 -> run {
            // Only SSLPeerUnverifiedException is caught; any other exception from the callback
            // propagates to the caller.
            try { (target as () -> List<*>)() } catch (e: SSLPeerUnverifiedException) { emptyList<Any?>() }
        }
        3 -> run {
            ((target as androidx.compose.runtime.State<*>)
                .value as List<*>)
                .filter { (it as o_2).b.a == "composable" }
        }
        4 -> run {
            // Increments i's counter only while the target's stored l still equals it, so a second
            // call after the increment does nothing.
            target as l0_2; val l = target.l; val i = target.i; if (l == i.l()) i.s(i.l() + 1)
            Unit
        }
        5 -> run {
            target as m_2
            // Fails with NullPointerException when e is null, and every element of the list must
            // be an X509Certificate or the cast throws.
            target.e!!.a().map { it as X509Certificate }
        }
        6 -> run {
            ((target as a4.c_2).b as View).context
                .getSystemService("input_method") as InputMethodManager
        }
        7 -> run {
            target as p0_2
            BaseInputConnection(target.a, false)
        }
        8 -> run { (target as d_2).d }
        9 -> run { (target as g_2).O0() }
        10 -> run {
            target as oo.m_2
            View.inflate(target.b as MainActivity, R.layout.splash_screen_view, null) as ViewGroup
        }
        11 -> run {
            target as s2.h0_2
            // Calls l() on c only while the boolean state is false; a null c is skipped.
            if (!((target.g as androidx.compose.runtime.MutableState<*>).value as Boolean)) target.c?.l()
            Unit
        }
        12 -> run {
            target as a2_2
            val state = target.a()
            val root: q0_2 = state.a
            // The child count from root.o() is compared with state.C, and all the marking and
            // invalidation below runs only when they differ.
            val childCount = ((root.o() as k1.b_2<*>).b as e_2<*>).c
            if (state.C != childCount) {
                // Mark every stored node state, walking the hash map's metadata groups of 8 slots
                val nodeStates = state.f
                val values = nodeStates.c
                val metadata = nodeStates.a
                val lastIndex = metadata.size - 2
                if (lastIndex >= 0) {
                    var i = 0
                    while (true) {
                        var slot = metadata[i]
                        // When this group-wide test on the whole word fails, the group is skipped
                        // without inspecting its bytes.
                        if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            // Gives 8 for every group before lastIndex and 7 for the group at
                            // lastIndex: with i == lastIndex the difference is 0, its inverse is
                            // -1, and -1 ushr 31 is 1.
                            val slotCount = 8 - ((i - lastIndex).inv() ushr 31)
                            for (j in 0 until slotCount) {
                                // A byte below 0x80 marks an occupied slot
                                if ((slot and 0xffL) < 128L) {
                                    (values[(i shl 3) + j] as s2.h0_2).d = true
                                }
                                // Shifts the next slot's byte into the low 8 bits, so byte j of
                                // the word belongs to value index i*8 + j.
                                slot = slot shr 8
                            }
                            // A short group only happens at lastIndex, so the walk ends there.
                            if (slotCount != 8) {
                                break
                            }
                        }
                        if (i == lastIndex) {
                            break
                        }
                        i++
                    }
                }
                // Invalidation goes through X when root.g is set and through Z otherwise, and each
                // is skipped when its flag already shows the request.
                if (root.g != null) {
                    if (!root.U.e) {
                        q0_2.X(root, false, 7)
                    }
                } else {
                    if (!root.r()) {
                        q0_2.Z(root, false, 7)
                    }
                }
            }
            Unit
        }
        13 -> run {
            target as t2.d_2
            val modifierNodeKeys = target.c
            val modifierNodes = target.b
            val layoutNodeKeys = target.e
            // Clears f before draining, so new requests raised while nodes are notified below are
            // not lost.
            target.f = false
            val visitedCollector = HashSet<u2.c_2>()

            val layoutNodes = target.d
            val nodes = layoutNodes.a
            for (i in 0 until layoutNodes.c) {
                val layoutNode = nodes[i] as q0_2
                // The key lists run parallel to the node lists, so index i in both refers to the
                // same pending entry.
                val tracker = layoutNodeKeys.a[i] as h_2<*>
                val node: q = layoutNode.T.f
                if (node.C) {
                    t2.d_2.b(node, tracker, visitedCollector)
                }
            }
            // Both lists and their key lists are cleared after each pass, so every pending entry
            // is handled once even when its C flag was false.
            layoutNodes.g()
            layoutNodeKeys.g()

            val modifierList = modifierNodes.a
            for (i in 0 until modifierNodes.c) {
                val modifierNode: q = modifierList[i] as u2.c_2
                val tracker = modifierNodeKeys.a[i] as h_2<*>
                if (modifierNode.C) {
                    t2.d_2.b(modifierNode, tracker, visitedCollector)
                }
            }
            modifierNodes.g()
            modifierNodeKeys.g()

            // The HashSet keeps each collected node once, so Q0 runs once per node even when
            // several entries reached it.
            for (node in visitedCollector) {
                node.Q0()
            }
            Unit
        }
        14 -> run {
            target as tm.g_2
            val classLoader: ClassLoader = target.b
            val baseHint = target.c
            // Only directories with the file protocol are kept, each paired with the target's c
            // value and a path built from the directory.
            val fileRoots = classLoader.getResources("")
                .toList()
                .mapNotNull { dir ->
                    if (dir.protocol == "file") {
                        Pair(baseHint, sm.e0_2.b(sm.f0_2.Companion, File(dir.toURI())))
                    } else {
                        null
                    }
                }
            val jarRoots = classLoader.getResources("META-INF/MANIFEST.MF")
                .toList()
                .mapNotNull { manifest ->
                    val path = manifest.toString()
                    // Manifests outside jar files, or with no "!" separator, are skipped rather
                    // than failing.
                    if (!path.startsWith("jar:file:")) return@mapNotNull null
                    val separator = path.lastIndexOf("!")
                    if (separator == -1) return@mapNotNull null
                    // Drop the "jar:" prefix and the entry part after "!"
                    val jarPath = sm.e0_2.b(sm.f0_2.Companion, File(URI.create(path.substring(4, separator))))
                    val predicate = f_2.INSTANCE
                    val zipFileSystem = baseHint.k(jarPath).use { fileHandle ->
                        // Scan backwards for the end of central directory record
                        var scanOffset = fileHandle.size() - 22
                        // A file shorter than 22 bytes cannot be scanned and is rejected at once.
                        if (scanOffset < 0L) {
                            throw IOException("not a zip: size=" + fileHandle.size())
                        }
                        // The backward scan covers at most 65536 bytes below the first candidate;
                        // a 100-byte file starts at offset 78 and stops below 0.
                        val stopOffset = maxOf(scanOffset - 65536L, 0L)
                        lateinit var record: b1_2
                        var commentLength = 0
                        while (true) {
                            val source = sm.b_2.c(fileHandle.i(scanOffset))
                            try {
                                if (source.j() == 101010256) {
                                    val diskNumber = source.s().toInt() and 0xffff
                                    val diskWithCentralDirectory = source.s().toInt() and 0xffff
                                    val entryCount = (source.s().toInt() and 0xffff).toLong()
                                    val totalEntryCount = (source.s().toInt() and 0xffff).toLong()
                                    // Multi-disk archives are rejected: both disk numbers must be
                                    // 0 and the two entry counts must match.
                                    if (entryCount != totalEntryCount || diskNumber != 0 || diskWithCentralDirectory != 0) {
                                        throw IOException("unsupported zip: spanned")
                                    }
                                    source.skip(4L)
                                    val centralDirectoryOffset = source.j().toLong() and 0xffffffffL
                                    commentLength = source.s().toInt() and 0xffff
                                    record = b1_2(commentLength, entryCount, centralDirectoryOffset)
                                    // The comment length is read so the record can carry it; the
                                    // zip64 record below reuses the same value.
                                    source.u(commentLength)
                                    break
                                }
                            } finally {
                                source.close()
                            }
                            scanOffset -= 1L
                            if (scanOffset < stopOffset) {
                                throw IOException("not a zip: end of central directory signature not found")
                            }
                        }

                        // A zip64 locator may sit right before the end of central directory record
                        val locatorOffset = scanOffset - 20
                        // A zip64 locator, when present, replaces the record with 64-bit counts
                        // and offsets; otherwise the 16-bit values read above stand.
                        if (locatorOffset > 0L) {
                            sm.b_2.c(fileHandle.i(locatorOffset)).use { locator ->
                                if (locator.j() == 117853008) {
                                    val diskWithZip64Record = locator.j()
                                    val zip64RecordOffset = locator.l()
                                    // The locator's total disk count must be 1 and its disk 0, or
                                    // the archive is refused as spanned.
                                    if (locator.j() != 1 || diskWithZip64Record != 0) {
                                        throw IOException("unsupported zip: spanned")
                                    }
                                    sm.b_2.c(fileHandle.i(zip64RecordOffset)).use { zip64 ->
                                        val signature = zip64.j()
                                        if (signature != 101075792) {
                                            throw IOException(
                                                "bad zip: expected " + tm.b_2.c(101075792) + " but was " + tm.b_2.c(signature)
                                            )
                                        }
                                        zip64.skip(12L)
                                        val diskNumber = zip64.j()
                                        val diskWithCentralDirectory = zip64.j()
                                        val entryCount = zip64.l()
                                        if (entryCount != zip64.l() || diskNumber != 0 || diskWithCentralDirectory != 0) {
                                            throw IOException("unsupported zip: spanned")
                                        }
                                        zip64.skip(8L)
                                        val centralDirectoryOffset = zip64.l()
                                        record = b1_2(commentLength, entryCount, centralDirectoryOffset)
                                    }
                                }
                            }
                        }

                        val centralDirectoryOffset = record.c
                        val entries = ArrayList<tm.h_2>()
                        sm.b_2.c(fileHandle.i(centralDirectoryOffset)).use { source ->
                            val entryCount = record.b
                            var index = 0L
                            while (index < entryCount) {
                                val entry = tm.b_2.d(source)
                                // An entry whose local header lies at or past the central
                                // directory is treated as corrupt and aborts the whole listing.
                                if (entry.g >= centralDirectoryOffset) {
                                    throw IOException("bad zip: local file header offset >= central directory offset")
                                }
                                // Only entries accepted by the predicate are kept; the rest are
                                // read just to advance the source.
                                if (predicate.invoke(entry) as Boolean) {
                                    entries.add(entry)
                                }
                                index++
                            }
                        }
                        v0_2(jarPath, baseHint, tm.b_2.b(entries))
                    }
                    Pair(zipFileSystem, tm.g_2.e)
                }
            // Jar roots come first in the result, followed by directory roots.
            jarRoots + fileRoots
        }
        15 -> run {
            target as q0_2
            val delegate = target.U
            // Sets the flag on p unconditionally and on q only when q is non-null.
            delegate.p.O = true
            delegate.q?.I = true
            Unit
        }
        16 -> run {
            val block = target as (q1_2) -> Unit
            val scope = d2_2.b0
            block(scope)
            // E is recomputed after the block runs, so it reflects any changes the block made to
            // l, C and B in the shared scope.
            scope.E = scope.j.a(scope.l, scope.C, scope.B)
            Unit
        }
        17 -> run {
            wk.y_2.h((target as k1_2).c, null)
            Unit
        }
        // Does nothing and returns Unit.
        18 -> Unit
        19 -> run {
            target as g0_2
            val parentLayout = g0_2.i(target)
            // True only when a parent layout exists, its h() is true and the popup content size is
            // known; a null parent yields false.
            parentLayout?.takeIf { it.h() } != null && target.getPopupContentSize_bOM6tXw() != null
        }
        20 -> run {
            target as vh.a_2
            a9.c_2(target, 1)
        }
        21 -> run {
            ((target as n_2).G as androidx.compose.runtime.MutableState<*>).value as i_2
        }
        22 -> run { x9.e_2.a(target as x9.e_2, BitmapFactory.Options()) }
        23 -> run {
            target as r1_2
            // Both the current value from V() and the state in d must be PostExit for the result
            // to be true.
            target.a.V() == i0_2.PostExit && (target.d as androidx.compose.runtime.MutableState<*>).value == i0_2.PostExit
        }
        else -> run {
            (target as z1.a0_2).P0()
            Unit
        }
    }
}
