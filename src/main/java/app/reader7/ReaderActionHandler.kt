/*
 * Runs one reader action chosen by choice against receiver, which each branch casts to the type it
 * needs, so a mismatched receiver throws ClassCastException. Choices 0 to 13 drive a
 * BookReaderViewModel, 14 and 15 use other receivers, and any other choice updates the states of
 * nodes held by a z1.i_2 input. Only choices 9, 10, 14 and 15 return their own value; every other
 * path returns Unit.
 */
package app.reader7

import android.os.Build
import android.view.View
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import readermodel.ReaderRotationFixed
import readermodel.ReaderRotationPortrait
import app.reader.state2.ReaderSettingsUi
import app.reader.state2.SearchCompleted
import app.reader.BookReaderViewModel

class ReaderActionHandler(
        private val receiver: Any,
        private val choice: Int
) : () -> Any? {
    override fun invoke(): Any? {
        when (choice) {
            0 -> {
                val vm = receiver as BookReaderViewModel
                val c = vm.settingsController
                val s = c.state.value
                // Portrait becomes ReaderRotationFixed, and any other rotation becomes portrait;
                // copy keeps every other setting.
                val r = if (s.readerSettingsUi.readerRotation is ReaderRotationPortrait)
                    ReaderRotationFixed else ReaderRotationPortrait
                c.applyReaderSettings(s.readerSettingsUi.copy(readerRotation = r))
            }
            1 -> {
                val vm = receiver as BookReaderViewModel
                // A newly constructed ReaderSettingsUi replaces all current settings with its
                // defaults.
                vm.settingsController.applyReaderSettings(ReaderSettingsUi())
            }
            2 -> {
                val vm = receiver as BookReaderViewModel
                vm.dismissMenu()
            }
            3 -> {
                val vm = receiver as BookReaderViewModel
                vm.annotationController.clearState()
            }
            4 -> {
                val vm = receiver as BookReaderViewModel
                val state = vm.searchState.value
                val searchState = state.searchStatus
                // Only a completed search can be stepped through; any other status does nothing.
                when (searchState) {
                    is SearchCompleted -> {
                        val currentItem = state.currentSearchItem
                        val results = searchState.results
                        // indexOfFirst gives -1 when the current item is not among the results, so
                        // nextIndex is 0 and the first result is selected; on the last result
                        // nextIndex equals results.size and nothing happens.
                        val currentIndex = results.indexOfFirst { it == currentItem }
                        val nextIndex = currentIndex + 1
                        if (nextIndex in results.indices) {
                            vm.onSearchResultSelected(results[nextIndex])
                        }
                    }
                    else -> {}
                }
            }
            5 -> {
                val vm = receiver as BookReaderViewModel
                val state = vm.searchState.value
                val searchState = state.searchStatus
                when (searchState) {
                    is SearchCompleted -> {
                        val currentItem = state.currentSearchItem
                        val results = searchState.results
                        val currentIndex = results.indexOfFirst { it == currentItem }
                        // A missing current item gives -2 here, and index 0 gives -1, so neither
                        // selects anything.
                        val prevIndex = currentIndex - 1
                        if (prevIndex in results.indices) {
                            vm.onSearchResultSelected(results[prevIndex])
                        }
                    }
                    else -> {}
                }
            }
            6 -> {
                val vm = receiver as BookReaderViewModel
                vm.clearSearch()
            }
            7 -> {
                val vm = receiver as BookReaderViewModel
                vm.onCloseReader()
            }
            8 -> {
                val vm = receiver as BookReaderViewModel
                vm.toggleMenuVisibility()
            }
            9 -> {
                val vm = receiver as BookReaderViewModel
                val pub = vm.copyTextWithRightsCheckUseCase.value.publication
                // A null publication, or a null at any link of this chain, makes rights null, and
                // the result is then true.
                val rights = pub?.let { wo.a_2.B(it) }?.b?.a?.h
                return rights?.c == null
            }
            10 -> {
                val vm = receiver as BookReaderViewModel
                val pub = vm.copyTextWithRightsCheckUseCase.value.publication
                if (pub == null) return true
                val rights = wo.a_2.B(pub)?.b?.a?.h
                var hasWithin = true
                val rightsCopy = rights?.c
                val remaining = wo.a_2.B(pub)?.d
                val remainingValue = remaining?.value
                // Only a present value can make the result false: it must be nonzero and either
                // i9.k0_2.A(pub).a() is true or remainingValue is set and not -1; e.g. rightsCopy
                // 0 always gives false.
                if (rightsCopy != null) {
                    val q = rightsCopy != 0 && (i9.k0_2.A(pub).a() ||
                            (remainingValue != null && remainingValue != -1))
                    hasWithin = q
                }
                return hasWithin
            }
            11 -> {
                val vm = receiver as BookReaderViewModel
                val state = vm.menuState
                // update applies the copy atomically, clearing only the error dialog.
                state.update { it.copy(errorDialogState = null) }
            }
            12 -> {
                val vm = receiver as BookReaderViewModel
                vm.locatorController.reset()
            }
            13 -> {
                val vm = receiver as BookReaderViewModel
                val st = vm.annotationController
                // A launch happens only when no job exists or the stored one is no longer active,
                // so repeated calls while it runs start nothing new.
                if (st.job?.isActive != true) {
                    st.job = st.settings.launch {
                        st.ensureAnnotationSyncClient()
                    }
                }
            }
            14 -> {
                val comp = receiver as w0.e_2
                return comp.P()
            }
            15 -> {
                val aView = receiver as View
                val visible = v2.a1_2.a
                // Below API 29 the result is null without consulting the view; from 29 up it is
                // also null when f6.a_2.d yields null.
                if (Build.VERSION.SDK_INT >= 30) {
                    k4.a_2.f(aView)
                }
                return if (Build.VERSION.SDK_INT >= 29) {
                    f6.a_2.d(aView)?.let { y2.a_2(it, aView) }
                } else {
                    null
                }
            }
            else -> {
                val input = receiver as z1.i_2
                val cache = input.c
                val mg = input.d
                val scc = input.a
                val h = scc.h
                if (h == null) {
                    // Every node still in the set becomes inactive.
                    val arr = mg.a
                    // m walks the words of arr from 0 to n = arr.size - 2; with fewer than two
                    // words n is negative and nothing is touched.
                    var m = 0
                    val n = arr.size - 2
                    if (n >= 0) {
                        while (true) {
                            var v = arr[m]
                            if ((v.inv() shl 7) and v and -9187201950435737472L != -9187201950435737472L) {
                                // slots is 8 for each word before n and 7 at n, because (m -
                                // n).inv() is negative only when m equals n; e.g. n = 1 gives 8 at
                                // m = 0 and 7 at m = 1.
                                val slots = 8 - (m - n).inv().ushr(31)
                                for (ipos in 0 until slots) {
                                    // Each byte of v is one slot, read from the low end after each
                                    // shift by 8; a byte below 128 selects index m * 8 + ipos in
                                    // mg.b, e.g. m = 2, ipos = 3 gives 19.
                                    if ((v and 255L) < 128L) {
                                        val ent = (m shl 3) + ipos
                                        (mg.b[ent] as z1.f_2).n0(z1.z_2.Inactive)
                                    }
                                    v = v shr 8
                                }
                                // Only the final word yields fewer than 8 slots, so this ends the
                                // scan after it.
                                if (slots != 8) break
                            }
                            if (m == n) break
                            m++
                        }
                    }
                } else if (h.C) {
                    val result: z1.z_2
                    var entry: u1.q?
                    if (cache.c(h)) {
                        // R0 runs only when cache.c(h) holds, and before result is read from
                        // h.Q0().
                        h.R0()
                    }
                    result = h.Q0()
                    if (!h.a.C) {
                        r2.a_2.b("visitAncestors called on an unattached node")
                    }
                    entry = h.a
                    // Walk the ancestors: the nearest one takes the node's state, the rest become active parents.
                    var lastRoot: u2.q0_2? = u2.r_2.w(h)
                    // counter rises for each node with the 1024 bit, including the current one, so
                    // nodes reached before a second such node get result and later ones get
                    // ActiveParent.
                    var counter = 0
                    while (lastRoot != null) {
                        // 5120 covers the 1024 and 4096 bits, so an ancestor whose T.f.d has
                        // neither is skipped without walking its chain.
                        if (lastRoot.T.f.d and 5120 != 0) {
                            var adj: u1.q? = entry
                            while (adj != null) {
                                val dflag = adj.c
                                if (dflag and 5120 != 0) {
                                    if (dflag and 1024 != 0) {
                                        counter++
                                    }
                                    if (adj is z1.f_2 && mg.c(adj)) {
                                        if (counter <= 1) {
                                            (adj as z1.f_2).n0(result)
                                        } else {
                                            (adj as z1.f_2).n0(z1.z_2.ActiveParent)
                                        }
                                        mg.l(adj)
                                    }
                                }
                                adj = adj.e
                            }
                        }
                        // entry is reloaded from the next ancestor's T.e for the inner loop's .e
                        // walk; a null ancestor ends the walk.
                        lastRoot = lastRoot.v()
                        entry = lastRoot?.T?.e
                    }
                    // Remaining nodes in the set become inactive.
                    val parent = mg.b
                    val p2 = mg.a
                    val i2 = p2.size - 2
                    if (i2 >= 0) {
                        var start2 = 0
                        while (true) {
                            var e2 = p2[start2]
                            if ((e2.inv() shl 7) and e2 and -9187201950435737472L != -9187201950435737472L) {
                                val ir2 = 8 - (start2 - i2).inv().ushr(31)
                                for (idx in 0 until ir2) {
                                    if ((e2 and 255L) < 128L) {
                                        val vs = (start2 shl 3) + idx
                                        (parent[vs] as z1.f_2).n0(z1.z_2.Inactive)
                                    }
                                    e2 = e2 shr 8
                                }
                                if (ir2 != 8) break
                            }
                            if (start2 == i2) break
                            start2++
                        }
                    }
                }
                // A present h with h.C false skips both sweeps but still reaches this check.
                if (scc.h == null || scc.c.Q0() == z1.z_2.Inactive) {
                    scc.c()
                }
                // These steps run on every path of the default branch, after any sweep, and leave
                // input.e false.
                cache.b()
                mg.b()
                input.e = false
            }
        }
        return Unit
    }
}
