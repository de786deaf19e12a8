/*
 * Runs one of seven suspend tasks, chosen by the constructor that sets `kind`. Each constructor
 * fills only the lateinit fields its task reads, and `invoke` dispatches on `kind`, casting the
 * receiver to a flow collector or coroutine scope where the task needs one. Two image tasks
 * delegate to `ImageEngine`: one decodes, the other executes a request, keeps memory-trim
 * callbacks registered, stores the bitmap in the memory cache and builds an `ImageResult`. The
 * rest re-emit a snapshot-read block when state it read changes, run a block under a priority
 * mutex, prepare page mapping for a reader, or stream the animator duration scale.
 */
package app.image.load

import android.content.ContentResolver
import android.content.Context
import android.database.ContentObserver
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.provider.Settings
import androidx.collection.MutableScatterSet
import androidx.compose.runtime.snapshots.Snapshot
import coil.memory.MemoryCache
import com.telnetro.readingsystem.base.ContentPositionTimeline
import com.telnetro.readingsystem.base.ReaderPublication
import com.telnetro.readingsystem.base.ReaderView
import fetch.FetchOutcome
import app.resources.MemoryTrimCallbacks
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.withLock
import loader.ComponentSet
import loader.ImageEventListener
import mutation.MutationOwner
import mutation.MutationPriority
import mutation.PriorityMutex
import paging.PageLocator
import app.reader7.PageTimelineMapper
import app.reader7.SliderNavigation
import request.FetchOptions
import request.ImageRequest
import request.ImageResult
import uimutation.UiMutation
import uimutation.UiPriorityMutex

/**
 * Suspend block that runs one of several tasks, chosen by the constructor used:
 * image decoding and execution, snapshot observation, prioritized mutation,
 * reader setup and animation scale observation.
 */
class ImageLoadContinuation private constructor(private val kind: Int) : suspend (Any?) -> Any? {

    private lateinit var engine: ImageEngine
    private lateinit var request: ImageRequest
    private lateinit var mappedData: Any
    private lateinit var options: FetchOptions
    private lateinit var eventListener: ImageEventListener
    /**
     * A null key skips the memory-cache write in `execute`, and the result then carries no memory
     * cache key.
     */
    private var memoryCacheKey: MemoryCache.Key? = null
    /**
     * When null, the result reports the placeholder as not cached.
     */
    private var chain: RequestChain? = null
    /**
     * These Ref wrappers are read only when `decode` runs, so values assigned to them after
     * construction are the ones used.
     */
    private lateinit var fetchResultRef: Ref.ObjectRef<FetchOutcome>
    private lateinit var componentsRef: Ref.ObjectRef<ComponentSet>
    private lateinit var optionsRef: Ref.ObjectRef<FetchOptions>

    /**
     * Evaluated inside a read-only snapshot. The state objects it reads decide which applied
     * changes cause it to be evaluated again.
     */
    private lateinit var snapshotBlock: () -> Any?

    private lateinit var priority: MutationPriority
    private lateinit var priorityMutex: PriorityMutex
    private lateinit var uiMutex: UiPriorityMutex
    /**
     * Both mutex variants run this block and hold their lock for its whole duration.
     */
    private lateinit var mutateBlock: suspend () -> Any?

    private lateinit var navigation: SliderNavigation
    private lateinit var publication: ReaderPublication
    private lateinit var timeline: ContentPositionTimeline
    private lateinit var onReady: () -> Unit
    private lateinit var readerView: ReaderView

    private lateinit var contentResolver: ContentResolver
    private lateinit var uri: Uri
    private lateinit var observer: ContentObserver
    /**
     * Each element received triggers one re-read of the setting. The element's value itself is
     * ignored.
     */
    private lateinit var changes: ReceiveChannel<Unit>
    private lateinit var context: Context

    constructor(
        engine: ImageEngine,
        fetchResultRef: Ref.ObjectRef<FetchOutcome>,
        componentsRef: Ref.ObjectRef<ComponentSet>,
        request: ImageRequest,
        mappedData: Any,
        optionsRef: Ref.ObjectRef<FetchOptions>,
        eventListener: ImageEventListener,
    ) : this(KIND_DECODE) {
        this.engine = engine
        this.fetchResultRef = fetchResultRef
        this.componentsRef = componentsRef
        this.request = request
        this.mappedData = mappedData
        this.optionsRef = optionsRef
        this.eventListener = eventListener
    }

    constructor(
        engine: ImageEngine,
        request: ImageRequest,
        mappedData: Any,
        options: FetchOptions,
        eventListener: ImageEventListener,
        memoryCacheKey: MemoryCache.Key?,
        chain: RequestChain?,
    ) : this(KIND_EXECUTE) {
        this.engine = engine
        this.request = request
        this.mappedData = mappedData
        this.options = options
        this.eventListener = eventListener
        this.memoryCacheKey = memoryCacheKey
        this.chain = chain
    }

    constructor(block: () -> Any?) : this(KIND_SNAPSHOT_FLOW) {
        this.snapshotBlock = block
    }

    constructor(priority: MutationPriority, mutex: PriorityMutex, block: suspend () -> Any?) : this(KIND_MUTATE) {
        this.priority = priority
        this.priorityMutex = mutex
        this.mutateBlock = block
    }

    constructor(priority: MutationPriority, mutex: UiPriorityMutex, block: suspend () -> Any?) : this(KIND_UI_MUTATE) {
        this.priority = priority
        this.uiMutex = mutex
        this.mutateBlock = block
    }

    constructor(
        navigation: SliderNavigation,
        publication: ReaderPublication,
        timeline: ContentPositionTimeline,
        onReady: () -> Unit,
        readerView: ReaderView,
    ) : this(KIND_OPEN_READER) {
        this.navigation = navigation
        this.publication = publication
        this.timeline = timeline
        this.onReady = onReady
        this.readerView = readerView
    }

    constructor(
        contentResolver: ContentResolver,
        uri: Uri,
        observer: ContentObserver,
        changes: ReceiveChannel<Unit>,
        context: Context,
    ) : this(KIND_ANIMATION_SCALE) {
        this.contentResolver = contentResolver
        this.uri = uri
        this.observer = observer
        this.changes = changes
        this.context = context
    }

    /**
     * The `else` branch covers `KIND_ANIMATION_SCALE` and any unlisted kind. A receiver that is
     * not the expected collector or scope type fails its cast.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(receiver: Any?): Any? = when (kind) {
        KIND_DECODE -> decode()
        KIND_EXECUTE -> execute()
        KIND_SNAPSHOT_FLOW -> collectSnapshots(receiver as FlowCollector<Any?>)
        KIND_MUTATE -> mutate(receiver as CoroutineScope)
        KIND_UI_MUTATE -> mutateUi(receiver as CoroutineScope)
        KIND_OPEN_READER -> openReader()
        else -> collectAnimationScale(receiver as FlowCollector<Float>)
    }

    /**
     * The Ref elements are dereferenced at this moment, not at construction.
     */
    private suspend fun decode(): Any? =
        engine.decode(
            fetchResultRef.element,
            componentsRef.element,
            request,
            mappedData,
            optionsRef.element,
            eventListener,
        )

    /**
     * The engine runs the request first. Callback registration and the cache write then happen
     * only after it returns normally.
     */
    private suspend fun execute(): ImageResult {
        val outcome = engine.execute(request, mappedData, options, eventListener)

        // Make sure memory pressure callbacks are registered while the image loader is alive.
        val callbacks: MemoryTrimCallbacks = engine.systemCallbacks
        // Locking on the callbacks object stops two concurrent executions from both seeing a null
        // context and registering twice. A non-null context marks that registration already
        // happened. If the loader reference yields null, the callbacks are shut down instead.
        synchronized(callbacks) {
            val imageLoader = callbacks.imageLoaderRef.get()
            if (imageLoader != null) {
                if (callbacks.context == null) {
                    val loaderContext = imageLoader.context
                    callbacks.context = loaderContext
                    loaderContext.registerComponentCallbacks(callbacks)
                }
            } else {
                callbacks.shutdown()
            }
        }

        // Write the bitmap to the memory cache.
        val cacheWriter = engine.memoryCacheWriter
        val cacheKey = memoryCacheKey
        var isCached = false
        // The bitmap is cached only when the policy allows writes, a cache and key exist, and the
        // drawable is a `BitmapDrawable`. Otherwise `isCached` stays false.
        if (request.memoryCachePolicy.writeEnabled) {
            val memoryCache = cacheWriter.imageLoader.memoryCacheLazy.value
            if (memoryCache != null && cacheKey != null) {
                val bitmap = (outcome.drawable as? BitmapDrawable)?.bitmap
                if (bitmap != null) {
                    // The sampled flag is always stored. The disk cache key is added only when the
                    // outcome has one.
                    val extras = LinkedHashMap<String, Any>()
                    extras["coil#is_sampled"] = outcome.isSampled
                    val diskCacheKey = outcome.diskCacheKey
                    if (diskCacheKey != null) {
                        extras["coil#disk_cache_key"] = diskCacheKey
                    }
                    // Writes straight into the strong cache, using a key rebuilt with a copied
                    // extras map.
                    memoryCache.strongCache.set(
                        MemoryCache.Key(cacheKey.key, cacheKey.extras.toMap()),
                        bitmap,
                        extras.toMap(),
                    )
                    isCached = true
                }
            }
        }

        val requestChain = chain
        // The memory cache key is reported only if the write above happened. The placeholder flag
        // needs both a chain and its cached flag.
        return ImageResult(
            outcome.drawable,
            request,
            outcome.dataSource,
            if (isCached) cacheKey else null,
            outcome.diskCacheKey,
            outcome.isSampled,
            requestChain != null && requestChain.isPlaceholderCached,
        )
    }

    /**
     * Never returns normally. It loops until cancelled, and the finally block then removes the
     * apply observer.
     */
    private suspend fun collectSnapshots(collector: FlowCollector<Any?>): Nothing {
        val readSet = MutableScatterSet<Any>()
        val readObserver: (Any) -> Unit = { readSet.add(it) }
        // The channel is unlimited, so `trySend` from the apply observer is not refused for lack
        // of capacity.
        val appliedChanges = Channel<Set<Any>>(Channel.UNLIMITED)
        val unregisterApplyObserver = Snapshot.registerApplyObserver { changed, _ ->
            appliedChanges.trySend(changed)
        }
        try {
            // The first evaluation fills `readSet` through the read observer. The snapshot is
            // disposed even if the block throws.
            var lastValue = Snapshot.takeSnapshot(readObserver).run {
                try {
                    enter(snapshotBlock)
                } finally {
                    dispose()
                }
            }
            collector.emit(lastValue)
            while (true) {
                var found = false
                // Suspends until at least one applied change set arrives.
                var changedObjects = appliedChanges.receive()
                // Drain all pending change sets before re-reading the block.
                while (true) {
                    // Example: with readSet {a} and queued sets {b} then {a}, `found` turns true
                    // on the second set. All queued sets are consumed and the block is re-read
                    // only once.
                    found = found || readSet.any { it in changedObjects }
                    changedObjects = appliedChanges.tryReceive().getOrNull() ?: break
                }
                if (found) {
                    // Cleared first, so only the objects read by the new evaluation are tracked.
                    readSet.clear()
                    val newValue = Snapshot.takeSnapshot(readObserver).run {
                        try {
                            enter(snapshotBlock)
                        } finally {
                            dispose()
                        }
                    }
                    // Equal results are not emitted again.
                    if (newValue != lastValue) {
                        lastValue = newValue
                        collector.emit(newValue)
                    }
                }
            }
        } finally {
            unregisterApplyObserver.dispose()
        }
    }

    /**
     * The `!!` throws if the scope's context has no Job.
     */
    private suspend fun mutate(scope: CoroutineScope): Any? {
        val mutex = priorityMutex
        val mutation = MutationOwner(priority, scope.coroutineContext[Job]!!)
        mutex.tryClaim(mutation)
        return mutex.lock.withLock {
            try {
                mutateBlock()
            } finally {
                // Clears the slot only if it still holds this mutation, so a newer claim is not
                // erased.
                mutex.currentMutation.compareAndSet(mutation, null)
            }
        }
    }

    private suspend fun mutateUi(scope: CoroutineScope): Any? {
        val mutex = uiMutex
        val mutation = UiMutation(priority, scope.coroutineContext[Job]!!)
        val current = mutex.currentMutation
        // Take over from a running mutation unless it has a higher priority.
        while (true) {
            val previous = current.get()
            if (previous != null && mutation.priority < previous.priority) {
                throw CancellationException("Current mutation had a higher priority")
            }
            if (current.compareAndSet(previous, mutation)) {
                if (previous != null) {
                    previous.job.cancel()
                }
                break
            }
        }
        // Waits for the lock, which the cancelled previous mutation still holds until its block
        // unwinds.
        return mutex.lock.withLock {
            try {
                mutateBlock()
            } finally {
                // Only clears the slot if no other mutation has taken it since.
                current.compareAndSet(mutation, null)
            }
        }
    }

    /**
     * Reuses an existing mapper's virtual page list with the new timeline, and otherwise creates a
     * mapper from the publication.
     */
    private suspend fun openReader() {
        val existing = navigation.pageTimelineMapper
        navigation.pageTimelineMapper = if (existing != null) {
            PageTimelineMapper(timeline, existing.virtualPageListData)
        } else {
            PageTimelineMapper.create(publication, timeline, 300)
        }
        val mapper = navigation.pageTimelineMapper
        // The page locator is replaced only when a mapper is present.
        if (mapper != null) {
            navigation.pageLocator = PageLocator(mapper, timeline, publication)
        }
        val onPageInfoLoaded = navigation.onPageInfoLoaded
        // Page info is loaded and delivered before any navigation is attempted.
        onPageInfoLoaded(navigation.loadPageInfo())

        // Any failure here, including a null initial location hitting `!!`, falls back to the
        // reader's start. `onReady` runs on both paths.
        val result = runCatching {
            navigation.goToLocation(navigation.initialLocation!!)
        }
        if (result.exceptionOrNull() != null) {
            readerView.goToStart()
        }
        onReady()
    }

    /**
     * The observer is registered before the loop. The loop ends when the channel closes, and the
     * finally block unregisters the observer on close, cancellation or a failed emit.
     */
    private suspend fun collectAnimationScale(collector: FlowCollector<Float>) {
        contentResolver.registerContentObserver(uri, false, observer)
        try {
            for (change in changes) {
                // Returns 1 when the global setting is absent.
                val scale = Settings.Global.getFloat(
                    context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f)
                collector.emit(scale)
            }
        } finally {
            contentResolver.unregisterContentObserver(observer)
        }
    }

    /**
     * Values only select the branch in `invoke`. Each constructor sets exactly one of them.
     */
    private companion object {
        const val KIND_DECODE = 0
        const val KIND_EXECUTE = 1
        const val KIND_SNAPSHOT_FLOW = 2
        const val KIND_MUTATE = 3
        const val KIND_UI_MUTATE = 4
        const val KIND_OPEN_READER = 5
        const val KIND_ANIMATION_SCALE = 6
    }
}
