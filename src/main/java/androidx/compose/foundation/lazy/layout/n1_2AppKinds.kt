package androidx.compose.foundation.lazy.layout

import java.util.ArrayList

/**
 * n1_2 as the app's code reaches it: app/disk/DiskEntry's editor slot, androidx/compose/runtime b1_2 kind 0 (c, a
 * list guarded by b) and app/dispatch2 MultiTaskRunnable kind 11 read its fields. The other constructors and
 * methods of n1_2.kt copy library internals (lazy-layout prefetch, AppAuth's authorization intent, ExoPlayer's
 * noisy-audio receiver and extractors, the disk cache editor) that nothing in the app makes; they stay in n1_2.kt,
 * outside the build (split-out.txt).
 */
public class n1_2 {
    @JvmField
    public val b: Any

    @JvmField
    public var c: Any? = null

    @JvmField
    public var d: Any? = null

    @JvmField
    public var a: Boolean = false

    /**
     * Leaves b as a bare lock object and c and d as empty lists.
     */
    public constructor(variant: Int) {
        when (variant) {
            else -> {
                b = Any()
                c = ArrayList<Any?>()
                d = ArrayList<Any?>()
                a = true
            }
        }
    }
}
