/*
 * Bundles many unrelated helpers into one class whose behaviour is picked by the constructor. Each
 * constructor records an integer tag and stores its collaborators in the two untyped slots, slotA
 * and slotB, and each method casts those slots back to the types it expects. A method therefore
 * works only on an instance built by the matching constructor; on any other instance its casts
 * throw. The helpers include a file lock and a database connection opener, a per-thread object
 * pool, a string accumulator, a content-protection and parser pipeline, bitmap load-option
 * adjustment, HTML-cleaning visitor callbacks, text-boundary searches, work-token bookkeeping, an
 * edit-batch applier and a codec factory.
 */
package app.holder

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaCodec
import android.media.MediaCrypto
import android.media.MediaFormat
import android.os.Build
import android.os.HandlerThread
import android.os.Trace
import android.util.SparseArray
import android.view.Surface
import android.widget.EditText
import androidx.appcompat.widget.w_2
import androidx.compose.runtime.c3_2
import androidx.datastore.preferences.protobuf.d_2
import androidx.recyclerview.widget.o1_2
import assets.AssetHandle
import bitmaps.ConfigChecks
import blocking.BlockerConfig
import casing.CaseFolding
import cleaning.HtmlCleaner
import codec.AsyncCodecAdapter
import codec.BufferEnqueuer
import codec.CodecAdapterFactory
import codec.CodecController
import codec.CodecInfo
import database.ConnectionSetup
import database.JournalMode
import database.OpenHelper
import database.TaskExecutor
import dom.AttributeEntry
import dom.DataLeaf
import dom.DomElement
import dom.DomNode
import dom.TextLeaf
import dragging.DragTarget
import editing.EditCommand
import editing.EditingBuffer
import editing.TextState
import emoji.EditTextWatcher
import emoji.EditableFactory
import flags.FlagSet
import formatting.CommandFormatter
import gates.ConstantGate
import gestures.GestureBlock
import helpers.GroupTraces
import helpers.SqlHelper
import imaging.BitmapConfigs
import imaging.HardwareBitmapGate
import imaging.HardwareSupport
import imaging.LimitedHardwareGate
import imaging.NetworkMonitor
import imaging.RequestUtils
import inputs.StageInput
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.SoftReference
import java.nio.channels.FileChannel
import java.util.ArrayDeque
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.function.Supplier
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import loader.LoaderCore
import locks.DatabaseLock
import logging.IndexedStore
import opening.FormatNotSupported
import opening.OpenError
import opening.ReadingFailed
import org.readium.r2.shared.publication.r0_2
import org.readium.r2.shared.publication.x0_2
import org.readium.r2.shared.util.Url
import parsers.ParseError
import parsers.ParserChain
import parsers.ReadFailure
import parsers.UnsupportedFormat
import pipeline.Stage
import priority.InputPriority
import protection.ContentProtectionScheme
import protection.FallbackProtection
import protection.NotProtected
import protection.OpenedAsset
import protection.ProtectionError
import protection.ProtectionFailed
import request.CacheMode
import request.FailureResult
import request.LoadOptions
import request.LoadRequest
import request.TokenMap
import resources.ResourceContainer
import results.Failure
import results.MessageError
import results.Success
import scopes.ScopeAdapter
import scrolling.ScrollBlockTask
import scrolling.ScrollController
import semantics.ItemProvider
import shared.SharedHolder
import sizing.Scale
import sizing.Size
import dimension.UndefinedDimension
import sources.StageSource
import sqlite.SqlConnection
import sqlite.SqlDriver
import stages.StageFactory
import stream.ByteSource
import strings.PoolInitializer
import strings.SoftPoolThreadLocal
import strings.StringHelper
import tasks.SuspendTask
import textlayout.AnnotatedText
import textlayout.BuilderCallback
import textlayout.TextSpan
import textlayout.TextSpans
import textsegment.BoundaryIterator
import textsegment.SegmentFinder
import threads.ThreadSupplier
import visitor.TreeVisitor
import work.Processor
import work.StartStopToken
import work.TokenStore
import workspec.WorkSpecId
import worktasks.StopWorkRunnable

/**
 * tag records which constructor shaped the slots, and toString uses it to pick its output. Both
 * slots are var because several methods replace their contents as state changes, for example
 * lockFile, takeString, appendString and rewriteElement.
 */
class TaggedHolder(val tag: Int, var slotA: Any?, var slotB: Any?) : DragTarget, SegmentFinder, StageFactory,
    CodecAdapterFactory, TokenStore, ItemProvider, SqlDriver, ByteSource, TreeVisitor {
    /**
     * The enabled argument is not used, and both slots start null.
     */
    constructor(tag: Int, enabled: Boolean) : this(tag, null, null)

    /**
     * Tag 10: slotA holds the parser chain and slotB the caller's schemes with a
     * FallbackProtection appended last, so resolveAsset tries the caller's schemes before the
     * fallback.
     */
    constructor(parser: ParserChain, contentProtections: List<ContentProtectionScheme>) : this(10, parser, null) {
        slotB = contentProtections + FallbackProtection()
    }

    /**
     * Tag 27: read() later hands this instance, holding the container and entry URL, to a
     * SuspendTask.
     */
    constructor(container: ResourceContainer, entryUrl: Url) : this(27, container, entryUrl)

    /**
     * Tag 7: slotA is the network monitor read by applyConfig, and slotB is the hardware-bitmap
     * gate. Below API 26, or on restricted hardware, the gate is fixed at false; on API 26 and 27
     * it is a LimitedHardwareGate; on newer levels it is fixed at true. For example, on API 28
     * with no restriction the gate is ConstantGate(true, 4).
     */
    constructor(loader: LoaderCore, monitor: NetworkMonitor) : this(7, monitor, null) {
        slotB = if (Build.VERSION.SDK_INT >= 26) {
            if (HardwareSupport.restricted) {
                ConstantGate(false, 4)
            } else if (Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27) {
                LimitedHardwareGate()
            } else ConstantGate(true, 4)
        } else ConstantGate(false, 4)
    }

    /**
     * Tag 5: slotA is a per-thread, softly held deque pool shared by obtainBuffer and
     * recycleObject, and slotB is the supplier used when the pool is empty.
     */
    constructor(factory: Supplier<*>) : this(5, null, factory) {
        slotA = SoftPoolThreadLocal(PoolInitializer(0), 0)
    }

    /**
     * Tag 13 stores the same empty list in both slots. Tag 19 puts an IndexedStore(11) in slotA
     * and an o1_2 built with 16 in slotB. Any other tag gets a 512-byte ByteArrayOutputStream in
     * slotA, wrapped by the DataOutputStream in slotB, so bytes written through slotB collect in
     * slotA.
     */
    constructor(tag: Int) : this(tag, null, null) {
        when (tag) {
            13 -> {
                slotA = Collections.EMPTY_LIST
                slotB = slotA
            }
            19 -> {
                slotA = IndexedStore(11)
                slotB = o1_2(16)
            }
            else -> {
                val stream = ByteArrayOutputStream(512)
                slotA = stream
                slotB = DataOutputStream(stream)
            }
        }
    }

    /**
     * Tag 25: slotA is the lock path, the type plus ".lck"; slotB stays null until lockFile opens
     * a channel.
     */
    constructor(type: String) : this(25, "$type.lck", null)

    /**
     * Tag 24: the counter starts at 0 and the flag at false; tryAcquire and unblock2 change them.
     */
    constructor(config: BlockerConfig) : this(24, AtomicInteger(0), AtomicBoolean(false))

    /**
     * Tag 17: enqueueWork reads the processor from slotA and the executor from the holder in
     * slotB.
     */
    constructor(processor: Processor, workTaskExecutor: SharedHolder) : this(17, processor, workTaskExecutor)

    /**
     * Tag 23: the wrapped driver goes in slotA and the helper in slotB; openConnection and
     * isConnected delegate to the driver.
     */
    constructor(helper: OpenHelper, actual: SqlDriver) : this(23, actual, helper)

    /**
     * Tag 6 keeps only the application context, not the context that was passed in.
     */
    constructor(context: Context) : this(6, context.applicationContext, null)

    /**
     * Tag 16: the fresh Any in slotB serves only as the monitor for the synchronized token
     * methods.
     */
    constructor(tokens: TokenMap) : this(16, tokens, Any())

    /**
     * Tag 14: slotA is the cursor element that the cleaning callbacks move, and slotB is the
     * cleaner; root is not stored.
     */
    constructor(cleaner: HtmlCleaner, root: DomElement, destination: DomElement) : this(14, destination, cleaner)

    constructor(controller: ScrollController) : this(8, ScopeAdapter(controller, 1), controller)

    /**
     * Tag 0: for each of the count keys in the flag set, the matching entry of td is copied into a
     * new SparseArray stored in slotB. For example, keys 3 and 7 produce {3: td[3], 7: td[7]}. A
     * key that td lacks makes the non-null cast throw.
     */
    constructor(key: FlagSet, td: SparseArray<*>) : this(0, key, null) {
        val count: Int = key.bits.size()
        val valMap = SparseArray<EventSnapshot>(count)
        var i = 0
        while (i < count) {
            val k: Int = key.keyAt(i)
            valMap.append(k, td.get(k) as EventSnapshot)
            i++
        }
        slotB = valMap
    }

    /**
     * Tag 12: registers a watcher on the EditText, then installs one EditableFactory that is
     * created once and shared by every EditText handled this way.
     */
    constructor(editText: EditText) : this(12, editText, null) {
        val watcher = EditTextWatcher(editText)
        slotB = watcher
        editText.addTextChangedListener(watcher)
        if (EditableFactory.instance == null) {
            synchronized(EditableFactory.lock) {
                // The check is repeated under the lock so that two threads passing the first check
                // together still create only one factory.
                if (EditableFactory.instance == null) {
                    val factory = EditableFactory()
                    try {
                        // Passing false as the initialize argument loads the class without running
                        // its static initializer.
                        EditableFactory.watcherClass = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher",
                            false,
                            EditableFactory::class.java.classLoader
                        )
                    } catch (t: Throwable) {
                        // The watcher class is optional; the factory works without it.
                    }
                    // The factory is published only after the reflective lookup has succeeded or
                    // failed, so other threads never see a half-built factory.
                    EditableFactory.instance = factory
                }
            }
        }
        editText.setEditableFactory(EditableFactory.instance)
    }

    constructor(properties: ByteArray) : this(20, null, properties)

    /**
     * Returns true when at least one slot is non-null, whatever the tag.
     */
    fun hasContent(): Boolean = slotB != null || slotA != null

    @Throws(IOException::class)
    fun lockFile() {
        val lock = slotA as String
        var channel = slotB as FileChannel?
        if (channel == null) {
            try {
                val file = File(lock)
                val parentFile = file.parentFile
                if (parentFile != null) {
                    parentFile.mkdirs()
                }
                channel = FileOutputStream(file).channel
                slotB = channel
                // lock() blocks until this process holds the whole-file lock.
                channel?.lock()
            } catch (e: Throwable) {
                // On any failure the half-opened channel is closed and slotB cleared, so a later
                // call starts over instead of treating the failed channel as a held lock.
                channel?.close()
                slotB = null
                throw IllegalStateException("Unable to lock file: '$lock'.", e)
            }
        }
    }

    /**
     * Returns either Success with the built publication or Failure with an OpenError. The schemes
     * in slotB are tried in order. A ProtectionFailed result ends the call at once with
     * ReadingFailed. NotProtected moves on to the next scheme. The first scheme whose result is a
     * non-null opened asset replaces both the asset to parse and the protection callback. The
     * chosen asset is then parsed, and both callbacks edit the builder before the result is built.
     */
    suspend fun resolveAsset(
        asset: AssetHandle,
        credentials: String,
        onCreatePublication: BuilderCallback
    ): Any {
        var compositeOnCreate: (r0_2) -> Any? = BuilderCallback(20)
        var currentAsset = asset
        // The first protection that recognises the asset decides which asset gets parsed.
        for (protection in slotB as ArrayList<*>) {
            // Every scheme is given the original asset, not one returned by an earlier scheme.
            val opened: OpenedAsset? = when (val result = (protection as ContentProtectionScheme).open(asset, credentials)) {
                is Success<*, *> -> result.value as OpenedAsset?
                is Failure<*, *> -> when (val error = result.value as ProtectionError) {
                    is ProtectionFailed -> return Failure(ReadingFailed(error.error))
                    is NotProtected -> null
                }
            }
            if (opened != null) {
                currentAsset = opened.asset
                compositeOnCreate = opened.onCreatePublication
                break
            }
        }
        // Parsing goes through the delegate of the chain stored in slotA, with null as the second
        // argument.
        return when (val parsed = ((slotA as ParserChain).delegate as ParserChain).parse(currentAsset, null)) {
            is Success<*, *> -> {
                val builder = parsed.value as r0_2
                // The protection's callback runs before the caller's, so the caller sees, and can
                // override, the protection's changes.
                compositeOnCreate(builder)
                onCreatePublication(builder)
                Success(x0_2(builder.a, builder.b, builder.c))
            }
            is Failure<*, *> -> {
                // UnsupportedFormat becomes FormatNotSupported with a fixed message, and
                // ReadFailure keeps its underlying error inside ReadingFailed.
                val error: OpenError = when (val failure = parsed.value as ParseError) {
                    is UnsupportedFormat -> FormatNotSupported(MessageError("Cannot find a parser for this asset.", null))
                    is ReadFailure -> ReadingFailed(failure.error)
                }
                Failure(error)
            }
        }
    }

    /**
     * Builds the decode options for a request at the resolved size. The requested config falls
     * back to ARGB_8888 in two cases: transformations are present and the config is not one of the
     * transformation configs, or the config is a hardware config and either hardware is not
     * allowed or the gate's shouldTrim(size) returns false. For example, a hardware config with
     * allowHardware true but shouldTrim false becomes ARGB_8888. The color space and disk cache
     * key are left null.
     */
    fun createRequest(request: LoadRequest, size: Size): LoadOptions {
        var config = request.bitmapConfig
        if (request.transformations.isNotEmpty() && config !in BitmapConfigs.transformationConfigs ||
            ConfigChecks.isHardware(config) &&
            (ConfigChecks.isHardware(config) && !request.allowHardware || !(slotB as HardwareBitmapGate).shouldTrim(size))
        ) {
            config = Bitmap.Config.ARGB_8888
        }
        // If either dimension is undefined, the requested scale is replaced by FIT.
        val scale = if (size.width != UndefinedDimension && size.height != UndefinedDimension) request.scale else Scale.FIT
        // RGB_565 stays allowed only when the request allows it, has no transformations and its
        // final config is not ALPHA_8.
        val allowRgb565 = request.allowRgb565 && request.transformations.isEmpty() && config != Bitmap.Config.ALPHA_8
        return LoadOptions(
            request.context,
            config,
            null,
            size,
            scale,
            RequestUtils.allowInexactSize(request),
            allowRgb565,
            request.premultipliedAlpha,
            null,
            request.headers,
            request.tags,
            request.parameters,
            request.memoryCachePolicy,
            request.diskCachePolicy,
            request.networkCachePolicy
        )
    }

    /**
     * Returns an object to the calling thread's pool. If the soft reference has been cleared, a
     * new deque is created and stored. The 13th and later objects are dropped, and a null argument
     * makes ArrayDeque.push throw.
     */
    fun recycleObject(obtain: Any?) {
        @Suppress("UNCHECKED_CAST")
        val local = slotA as ThreadLocal<SoftReference<ArrayDeque<Any?>>>
        var deque = local.get().get()
        if (deque == null) {
            deque = ArrayDeque()
            local.set(SoftReference(deque))
        }
        // The pool keeps at most 12 objects per thread.
        if (deque.size < 12) {
            deque.push(obtain)
        }
    }

    /**
     * Builders longer than 8192 characters are dropped instead of being emptied and returned to
     * the pool. Both slots end up null.
     */
    fun releaseBuilder() {
        val builder = slotB as StringBuilder?
        if (builder != null) {
            if (builder.length <= 8192) {
                builder.delete(0, builder.length)
                StringHelper.builderPool.recycleObject(builder)
            }
            slotB = null
        }
        slotA = null
    }

    /**
     * Runs, on the executor held in slotB's payload, a StopWorkRunnable for the token with false
     * as its flag and the given reason.
     */
    fun enqueueWork(workSpecId: StartStopToken, reason: Int) {
        val enabled = slotB as SharedHolder
        val task = StopWorkRunnable(slotA as Processor, workSpecId, false, reason)
        (enabled.payload as TaskExecutor).execute(task)
    }

    @Synchronized
    fun unblock2() {
        (slotA as AtomicInteger).decrementAndGet()
        if ((slotA as AtomicInteger).get() < 0) {
            throw IllegalStateException("Unbalanced call to unblock() detected.")
        }
    }

    /**
     * Returns the same options object unless something changes. A hardware config is replaced by
     * ARGB_8888 when the gate reports no file-descriptor budget. When network reads are enabled
     * but the monitor reports offline, the network policy becomes DISABLED. Only in those cases is
     * a copy built, with every other field carried over unchanged.
     */
    fun applyConfig(padding: LoadOptions): LoadOptions {
        var config = padding.config
        var getRadius = padding.networkCachePolicy
        var smallestScreenWidthDpTrained = false
        if (ConfigChecks.isHardware(config) && !(slotB as HardwareBitmapGate).hasFileDescriptorBudget()) {
            smallestScreenWidthDpTrained = true
            config = Bitmap.Config.ARGB_8888
        }
        if (padding.networkCachePolicy.readEnabled) {
            val monitor = slotA as NetworkMonitor
            val screen: Boolean
            synchronized(monitor) {
                // The monitor is started and read under its own lock, so starting it and reading
                // isOnline happen as one step with respect to other callers.
                monitor.start()
                screen = monitor.isOnline
            }
            if (!screen) {
                smallestScreenWidthDpTrained = true
                getRadius = CacheMode.DISABLED
            }
        }
        return if (smallestScreenWidthDpTrained) {
            LoadOptions(
                padding.context,
                config,
                padding.colorSpace,
                padding.size,
                padding.scale,
                padding.allowInexactSize,
                padding.allowRgb565,
                padding.premultipliedAlpha,
                padding.diskCacheKey,
                padding.headers,
                padding.tags,
                padding.parameters,
                padding.memoryCachePolicy,
                padding.diskCachePolicy,
                getRadius
            )
        } else padding
    }

    /**
     * Turns the accumulated builder into a String, keeps that String in slotA and gives the
     * builder back, so a later append borrows a new builder. With nothing accumulated it returns
     * "".
     */
    fun takeString(): String {
        val builder = slotB as StringBuilder?
        if (builder != null) {
            slotA = builder.toString()
            StringHelper.releaseBuilder(slotB as StringBuilder)
            slotB = null
            return slotA as String
        }
        return slotA as String? ?: ""
    }

    /**
     * Both stage factory methods ignore their argument and return this instance unchanged.
     */
    override fun withInput(input: StageInput): Stage {
        return this
    }

    override fun withSource(source: StageSource): Stage {
        return this
    }

    /**
     * Passes the gesture block to the controller in slotB as a scroll at UserInput priority,
     * wrapped in a ScrollBlockTask that refers back to this instance.
     */
    override suspend fun sendUserInput(block: GestureBlock) {
        (slotB as ScrollController).scroll(InputPriority.UserInput, ScrollBlockTask(this, block, null))
    }

    /**
     * This is the counterpart of rewriteElement. For an element whose normalized tag is in the
     * policy set, it moves the cursor in slotA up to its parent, undoing the descent that
     * rewriteElement made for the same element. The two callbacks must run in matching pairs, or
     * the cursor drifts.
     */
    override fun filterAttribute(node: DomNode, depth: Int) {
        if (node is DomElement) {
            val policy = (slotB as HtmlCleaner).policy as SharedHolder
            if ((policy.payload as HashSet<*>).contains(CaseFolding.of(node.tag.normalName))) {
                slotA = (slotA as DomElement).parent
            }
        }
    }

    /**
     * Each token method locks on the object in slotB, so reads and removals on the shared TokenMap
     * do not interleave.
     */
    override fun getWorkSpecState(id: WorkSpecId): StartStopToken {
        synchronized(slotB!!) {
            return (slotA as TokenMap).getWorkSpecState(id)
        }
    }

    override fun containsWorkSpec(id: WorkSpecId): Boolean {
        synchronized(slotB!!) {
            return (slotA as TokenMap).tokens.containsKey(id)
        }
    }

    /**
     * Moves through next boundaries until the character at the boundary is not whitespace,
     * returning -1 when the iterator returns -1 or reaches the end of the text. For example, in "a
     * b" with a boundary at every character, starting at 0 it passes 1 and 2, which are spaces,
     * and returns 3.
     */
    override fun skipWhitespaceForward(initial: Int): Int {
        var initial = initial
        val text = slotA as CharSequence
        do {
            initial = (slotB as BoundaryIterator).nextBoundary(initial)
            if (initial == -1 || initial == text.length) {
                return -1
            }
        } while (Character.isWhitespace(text[initial]))
        return initial
    }

    /**
     * Moves through previous boundaries, testing the character just before each one, and returns
     * -1 at 0 or when the iterator returns -1. In "a  b" starting at 4, it passes 3 and 2, whose
     * preceding characters are spaces, and returns 1.
     */
    override fun skipWhitespaceBackward(initial: Int): Int {
        var initial = initial
        do {
            initial = (slotB as BoundaryIterator).previousBoundary(initial)
            if (initial == -1 || initial == 0) {
                return -1
            }
        } while (Character.isWhitespace((slotA as CharSequence)[initial - 1]))
        return initial
    }

    /**
     * Opens a connection through the driver in slotA while holding a per-name thread lock, and
     * holds a file lock only for the first open. The first open runs the setup with initializing
     * set, and setup that calls back in is rejected. Later opens set the synchronous level by
     * journal mode, configure the connection and fire onOpen. The file lock is released before the
     * thread lock.
     */
    override fun openConnection(fileName: String): SqlConnection {
        var fileName = fileName
        val helper = slotB as OpenHelper
        // The name ":memory:" is passed through unchanged; any other name is resolved to an
        // absolute path under the database directory.
        if (fileName != ":memory:") {
            fileName = helper.config.context.getDatabasePath(fileName).absolutePath
        }
        // A file lock is requested only while the helper is neither configured nor initializing,
        // and never for ":memory:".
        val databaseLock = DatabaseLock(
            fileName,
            !helper.configured && !helper.initializing && fileName != ":memory:"
        )
        val reentrantLock = databaseLock.threadLock
        reentrantLock.lock()
        try {
            val fileLock = databaseLock.fileLock
            // Only a failure to take the file lock is reported as an unusable database path.
            try {
                fileLock?.lockFile()
            } catch (e: Throwable) {
                throw IllegalStateException(
                    "Unable to open database '" + fileName +
                        "'. Was a proper path / name used in Room's database builder?",
                    e
                )
            }
            try {
                // If initialization is already running, opening again from inside it fails here,
                // before a second connection is created.
                if (helper.initializing) {
                    throw IllegalStateException("Recursive database initialization detected. Did you try to use the database instance during initialization? Maybe in one of the callbacks?")
                }
                val connection = (slotA as SqlDriver).openConnection(fileName)
                if (!helper.configured) {
                    try {
                        helper.initializing = true
                        ConnectionSetup.initialize(helper, connection)
                    } finally {
                        // Resetting the flag in finally means that a failed setup does not leave
                        // later opens rejected as recursive.
                        helper.initializing = false
                    }
                } else {
                    // Write-ahead logging gets synchronous NORMAL; every other journal mode gets
                    // FULL.
                    if (helper.config.journalMode == JournalMode.WRITE_AHEAD_LOGGING) {
                        SqlHelper.executeSql(
                            connection,
                            "PRAGMA synchronous = NORMAL"
                        )
                    } else {
                        SqlHelper.executeSql(
                            connection,
                            "PRAGMA synchronous = FULL"
                        )
                    }
                    ConnectionSetup.configureConnection(connection)
                    helper.callback.onOpen(connection)
                }
                return connection
            } finally {
                // Release the file lock by closing its channel.
                if (fileLock != null) {
                    val channel = fileLock.slotB as FileChannel?
                    if (channel != null) {
                        try {
                            channel.close()
                        } finally {
                            // slotB is cleared even if close throws, so the next lockFile call
                            // opens a fresh channel instead of returning early.
                            fileLock.slotB = null
                        }
                    }
                }
            }
        } finally {
            reentrantLock.unlock()
        }
    }

    /**
     * Ignores its argument when calling the delegate, passing null instead. When the v field of
     * slotB is negative, the delegate's list is returned as it is. Otherwise one element is
     * appended, built by GroupTraces.traceFor from slotB, the argument, v and slotB's D result.
     */
    override fun collectItems(enableOnBoot: Int?): List<Any?> {
        val value = (slotA as ItemProvider).collectItems(null)
        val layoutDir = slotB as c3_2
        val contents = layoutDir.v
        return if (contents < 0) value
        else value + GroupTraces.traceFor(
            layoutDir,
            enableOnBoot,
            contents,
            layoutDir.D(layoutDir.b, contents)
        )
    }

    /**
     * Moves through previous boundaries until the character at the boundary itself is not
     * whitespace, and returns -1 only when the iterator returns -1. In "a  b" starting at 3, it
     * passes 2 and 1 and returns 0.
     */
    override fun findNonWhitespaceForward(i: Int): Int {
        var i = i
        do {
            i = (slotB as BoundaryIterator).previousBoundary(i)
            if (i == -1) {
                return -1
            }
        } while (Character.isWhitespace((slotA as CharSequence)[i]))
        return i
    }

    /**
     * Copies allowed content from the source tree under the cursor in slotA. For an element with
     * an allowed tag, it makes a shallow copy, strips the copy's attributes, adds the allowed
     * source attributes and the required ones, appends the copy to the cursor and makes the copy
     * the new cursor. For a disallowed element, the cursor is not moved.
     */
    override fun rewriteElement(node: DomNode, depth: Int) {
        val policy = (slotB as HtmlCleaner).policy as SharedHolder
        if (node is DomElement) {
            val tag = node.tag
            if ((policy.payload as HashSet<*>).contains(CaseFolding.of(tag.normalName))) {
                val copy = node.shallowCopy()
                val tagName = tag.name
                val destAttributes = copy.attributes()
                if (copy.attributeStore != null) {
                    if (copy.hasAttributes()) {
                        // Every attribute that the shallow copy carried is removed, so only the
                        // attributes that pass the policy below end up on it.
                        val iterator = d_2(copy.attributes())
                        while (iterator.hasNext()) {
                            iterator.next()
                            iterator.remove()
                        }
                    }
                    if (copy.attributeStore.count == 0) {
                        // An attribute store left empty is set back to null.
                        copy.attributeStore = null
                    }
                }
                val sourceIterator = d_2(node.attributes())
                while (sourceIterator.hasNext()) {
                    val attribute = sourceIterator.next() as AttributeEntry
                    if (policy.allowsAttribute(tagName, node, attribute)) {
                        val key = attribute.key
                        var value = attribute.value
                        // An attribute with no value is copied with "" as its value.
                        if (value == null) {
                            value = ""
                        }
                        destAttributes.put(key, value)
                        attribute.owner = destAttributes
                    }
                }
                val enforced = policy.requiredAttributes(tagName)
                // For an a element whose absolute href starts with its base URI, the enforced
                // rel=nofollow is dropped. An empty href or base, or an href with another prefix,
                // keeps it.
                if (node.nameIs("a") && enforced.get("rel") == "nofollow") {
                    val href = node.absUrl("href")
                    val baseUri = node.baseUri()
                    if (href.isNotEmpty() && baseUri.isNotEmpty() && href.startsWith(baseUri)) {
                        val index = enforced.indexOfKey("rel")
                        if (index != -1) {
                            enforced.removeAt(index)
                        }
                    }
                }
                destAttributes.addAll(enforced)
                copy.attributes().addAll(destAttributes)
                (slotA as DomElement).appendChild(copy)
                slotA = copy
            }
            return
        }
        // Text leaves are always copied under the current cursor, as plain text.
        if (node is TextLeaf) {
            val text = TextLeaf(node.wholeText())
            (slotA as DomElement).appendChild(text)
            return
        }
        // Data leaves are copied only when their parent's tag is allowed.
        if (node is DataLeaf) {
            val parentName = node.parent.tag.normalName
            if ((policy.payload as HashSet<*>).contains(CaseFolding.of(parentName))) {
                val data = DataLeaf(node.wholeText())
                (slotA as DomElement).appendChild(data)
            }
        }
    }

    /**
     * Moves through next boundaries, testing the character before each one, until it is not
     * whitespace; returns -1 when the iterator returns -1. In "a  b" starting at 1, it passes 2
     * and 3 and returns 4.
     */
    override fun findNonWhitespaceBackward(i: Int): Int {
        var i = i
        do {
            i = (slotB as BoundaryIterator).nextBoundary(i)
            if (i == -1) {
                return -1
            }
        } while (Character.isWhitespace((slotA as CharSequence)[i - 1]))
        return i
    }

    override fun isConnected(): Boolean {
        return (slotA as SqlDriver).isConnected()
    }

    override fun getWorkSpec(id: WorkSpecId): StartStopToken? {
        synchronized(slotB!!) {
            return (slotA as TokenMap).getWorkSpec(id)
        }
    }

    /**
     * Blocks the calling thread in runBlocking until the SuspendTask built from this instance
     * finishes, then casts its result to bytes.
     */
    override fun read(): ByteArray {
        @Suppress("UNCHECKED_CAST")
        val task = SuspendTask(this, null, 27) as suspend CoroutineScope.() -> Any?
        return runBlocking(EmptyCoroutineContext, task) as ByteArray
    }

    override fun remove(workSpecId: String): List<StartStopToken> {
        synchronized(slotB!!) {
            return (slotA as TokenMap).remove(workSpecId)
        }
    }

    /**
     * The first piece is kept as a plain String in slotA, and a pooled builder is borrowed only on
     * the second append. For example, appending "ab" stores "ab"; appending 'c' after that moves
     * "ab" into a builder holding "abc" and clears slotA.
     */
    fun appendChar(c: Char) {
        val sb2 = slotB as StringBuilder?
        if (sb2 != null) {
            sb2.append(c)
        } else {
            if (slotA as String? != null) {
                slotB = StringHelper.borrowBuilder().also { it.append(slotA as String) }
                slotA = null
                (slotB as StringBuilder).append(c)
            } else {
                slotA = c.toString()
            }
        }
    }

    fun appendString(str: String) {
        val sb2 = slotB as StringBuilder?
        if (sb2 != null) {
            sb2.append(str)
        } else {
            if (slotA as String? != null) {
                slotB = StringHelper.borrowBuilder().also { it.append(slotA as String) }
                slotA = null
                (slotB as StringBuilder).append(str)
            } else {
                slotA = str
            }
        }
    }

    override fun toString(): String {
        return when (tag) {
            // For tag 9, this returns the builder's contents if one is held, else the stored
            // String, else "".
            9 -> (slotB as StringBuilder?)?.toString() ?: (slotA as String? ?: "")
            else -> super.toString()
        }
    }

    /**
     * Applies the commands in order to the buffer in slotB. On an exception, the commands already
     * applied stay applied, and the rethrown message gives the buffer length, composition and
     * selection, plus every command, with the one that failed passed to the formatter. On success,
     * the new TextState is stored in slotA for the next batch.
     */
    fun applyEditBatch(list: List<*>): TextState {
        var failedCommand: EditCommand? = null
        try {
            val size = list.size
            for (index in 0 until size) {
                val command = list[index] as EditCommand
                failedCommand = command
                command.applyTo(slotB as EditingBuffer)
            }
        } catch (e: Exception) {
            val buffer = slotB as EditingBuffer
            val builder = StringBuilder()
            builder.append(
                "Error while applying EditCommand batch to buffer (length=" + buffer.chars.length() +
                    ", composition=" + buffer.composition() +
                    ", selection=" + TextSpan.describe(TextSpans.pack(buffer.selectionStart, buffer.selectionEnd)) + "):"
            )
            builder.append('\n')
            list.joinTo(builder, "\n", transform = CommandFormatter(2, failedCommand, this))
            throw RuntimeException(builder.toString(), e)
        }
        val buffer = slotB as EditingBuffer
        val text = AnnotatedText(buffer.chars.toString())
        val packed = TextSpans.pack(buffer.selectionStart, buffer.selectionEnd)
        // A reversed previous selection stays reversed.
        val selection = if (!TextSpan.isReversed((slotA as TextState).selection)) {
            packed
        } else {
            TextSpans.pack(TextSpan.maxOf(packed), TextSpan.minOf(packed))
        }
        val state = TextState(text, selection, buffer.composition())
        slotA = state
        return state
    }

    @Synchronized
    fun tryAcquire(): Boolean {
        val ctype = slotB
        if (!(ctype as AtomicBoolean).get()) {
            val mode = slotA
            (mode as AtomicInteger).incrementAndGet()
            return true
        }
        return false
    }

    /**
     * Returns the object most recently recycled on this thread, since the pool is last-in,
     * first-out, or a new one from the supplier when the pool is empty.
     */
    fun obtainBuffer(): Any? {
        @Suppress("UNCHECKED_CAST")
        val local = slotA as ThreadLocal<SoftReference<ArrayDeque<Any?>>>
        var deque = local.get().get()
        if (deque == null) {
            deque = ArrayDeque()
            local.set(SoftReference(deque))
        }
        if (!deque.isEmpty()) {
            return deque.pop()
        }
        return (slotB as Supplier<*>).get()
    }

    fun isFlagSet(mask: Int): Boolean {
        // mask is used as a bit index into bits, not as a mask.
        return (slotA as FlagSet).bits.get(mask)
    }

    @Throws(IOException::class)
    override fun createCodec(configuration: w_2): AsyncCodecAdapter {
        val codecName: String = (configuration.b as CodecInfo).name
        var adapter: AsyncCodecAdapter? = null
        var codec: MediaCodec? = null
        try {
            Trace.beginSection("createCodec:$codecName")
            codec = MediaCodec.createByCodecName(codecName)
            val enqueuer = BufferEnqueuer(codec, (slotB as ThreadSupplier).get() as HandlerThread)
            adapter = AsyncCodecAdapter(
                codec,
                (slotA as ThreadSupplier).get() as HandlerThread,
                enqueuer,
                configuration.g as CodecController
            )
            Trace.endSection()
            val surface = configuration.e as Surface?
            // Flag 8 is only passed without an output surface on API 35 and newer.
            val flags = if (surface == null && (configuration.b as CodecInfo).detachedSurfaceSupported &&
                Build.VERSION.SDK_INT >= 35
            ) 8 else 0
            AsyncCodecAdapter.configure(
                adapter,
                configuration.c as MediaFormat,
                surface,
                configuration.f as MediaCrypto?,
                flags
            )
            return adapter
        } catch (e: Exception) {
            if (adapter == null) {
                codec?.release()
            } else adapter.release()

            throw e
        }
    }

    companion object {
        @JvmStatic
        fun createFailure(request: LoadRequest, e: Throwable): FailureResult {
            return FailureResult(null, request, e)
        }
    }
}
