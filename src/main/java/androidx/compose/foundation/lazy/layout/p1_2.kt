package androidx.compose.foundation.lazy.layout

import androidx.compose.foundation.ExperimentalFoundationApi

/**
 * The prefetch scheduler that [q1_2.a] holds under Robolectric: as Compose foundation's own
 * Robolectric scheduler does, it drops each request, since no frames are drawn to fit them in.
 */
@OptIn(ExperimentalFoundationApi::class)
class p1_2 : PrefetchScheduler {
    override fun schedulePrefetch(prefetchRequest: PrefetchRequest) {
    }
}
