@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package androidx.compose.runtime

import android.content.Context
import com.telnetro.readingsystem.base.ReaderView
import com.evderio.reader.app.R
import app.reader2.b
import app.reader2.d
import androidx.compose.runtime.names.c
import androidx.compose.runtime.names.d
import androidx.compose.runtime.names.l
import androidx.compose.runtime.names.q

// Zero-argument action whose behaviour is selected by [a]. This copy keeps the kinds the app builds;
// the first commit's q.kt, with every kind, is skipped by the build (split-out.txt).
class q(
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val a: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        when (a) {
            6 -> {
                val first = b as ClosedFloatingPointRange<Float>
                val second = c as Context
                val third = d as g3_2

                // The guard prevents division by zero. For example, l() = 45 and an end of 60 give
                // 45 / 60 * 100 = 75 before ph.u_2.o applies its 0 and 100 bounds.
                return if (first.endInclusive > 0F) {
                    second.getString(
                        R.string.reader_progress_percent,
                        ph.u_2.o(
                            third.l() / first.endInclusive * 100,
                            0f,
                            100f
                        ).toInt()
                    )
                } else second.getString(R.string.reader_progress_percent, 0)
            }
            9 -> {
                val first = b as Function2<Any?, oc.a_2, Any?>
                val second = c as oc.a_2
                val third = d as androidx.compose.runtime.MutableState<Any?>

                first(a2.e_2((third.value as a2.e_2).a), second)
                return Unit
            }
            20 -> {
                val first = b as pc.l1_2
                val second = c as oc.s0_2
                val third = d as ReaderView

                first(gc.n_2(second))
                // The selection is cleared only after first returns.
                third.clearContentSelection()
                return Unit
            }
            else -> throw IllegalArgumentException("No lambda of kind $a")
        }
    }
}
