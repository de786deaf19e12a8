/*
 * Routes a drawable's invalidate and scheduling requests either to the owning drawable or to
 * Compose state and the handler held in vh.c_2.a.
 */
package app.drawable

import android.graphics.drawable.Drawable
import android.os.Handler

import androidx.compose.runtime.l3_2

// Drawable.Callback that forwards to a g_2 (kind 0) or, for any other kind,
// updates the state held by a vh.a_2 and schedules work on the shared handler.
class DrawableCallbackAdapter(val owner: Any?, val kind: Int) : Drawable.Callback {
    @Suppress("UNCHECKED_CAST")
    override fun invalidateDrawable(d: Drawable) {
        when (kind) {
            FORWARD_TO_OWNER -> (owner as g_2).invalidateSelf()
            else -> {
                val painter = owner as vh.a_2
                val tick = painter.g as androidx.compose.runtime.MutableState<Any?>
                // Bumping the counter writes new state on every invalidation, so readers of g are
                // told even when the size is unchanged; its value must be a Number.
                tick.value = (tick.value as Number).toInt() + 1
                // The size is recomputed from painter.f and stored in h on each call.
                val size = vh.c_2.a(painter.f)
                (painter.h as androidx.compose.runtime.MutableState<Any?>).value = a2.k_2(size)
            }
        }
    }
    override fun scheduleDrawable(d: Drawable, what: Runnable, whenMs: Long) {
        when (kind) {
            FORWARD_TO_OWNER -> (owner as g_2).scheduleSelf(what, whenMs)
            else -> ((vh.c_2.a as vj.j_2).value as Handler).postAtTime(what, whenMs)
        }
    }
    override fun unscheduleDrawable(d: Drawable, what: Runnable) {
        when (kind) {
            FORWARD_TO_OWNER -> (owner as g_2).unscheduleSelf(what)
            else -> ((vh.c_2.a as vj.j_2).value as Handler).removeCallbacks(what)
        }
    }

    private companion object {
        const val FORWARD_TO_OWNER = 0
    }
}
