package com.telnetro.readingsystem.base

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.view.ActionMode
import android.view.MenuItem
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.bridge.MessageSerializer
import com.telnetro.nativebridge.message.NativeBridgeEnvelope
import com.telnetro.readingsystem.exception.TelnetroException
import engine.EngineDependencies
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import license.LicenseEvents
import license.LicenseStatus
import licensing.getLicenseManager
import app.lookup.ReaderViewValueSupplier
import app.nativebridge.ReadingSystemEngineClient
import app.nativebridge.ResourceResponder
import app.nativebridge.ResourceWebViewClient
import app.nativebridge.TelnetroBridge
import app.reader.tasks.BridgeHandler
import app.reader8.ActionModeWebView
import app.reader8.ReadingSessionRegistry
import app.reader8.ReadingSystemEngineImpl
import app.secure.EncryptionConstants
import app.secure.LicenseManager
import webassets.AssetPathHandler
import webassets.PathHandler
import webassets.PathRouter
import webassets.PathRule
import java.io.StringWriter

/**
 * The view hierarchy used to display a telnetro reading system.
 *
 * You can use the [setWebChromeClient] method to provide an override for the default web chrome client. You can
 * also provide callbacks for select action mode items in the WebView.
 *
 * Use the [destroy] method to release the web view and the internal state of this view.
 */
public class TelnetroReadingSystemView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleArg: Int = 0,
) : FrameLayout(context, attributeSet, defStyleArg) {

    /**
     * This is the web view component of the reading system view component.
     */
    internal var webView: ActionModeWebView?

    /**
     * The reading system engine exposed by this view.
     */
    public val readingSystemEngine: ReadingSystemEngine

    /**
     * The engine client exchanging messages with the web view.
     */
    internal val engine: ReadingSystemEngineClient

    /**
     * Holds the license state, used to block the web view when the license is blocked.
     */
    private val licenseState: LicenseManager

    /**
     * This is the client used to process resource requests and link the engine with resource sources.
     */
    internal val requestHandler: ResourceWebViewClient

    /**
     * This is the current cache of active reading sessions.
     */
    private val resourceCache: ReadingSessionRegistry

    /**
     * This is the web chrome client of the web view. A default client is created in the constructor,
     * but you can set your own client using the [setWebChromeClient] method.
     */
    internal var webChromeClient: TelnetroWebChromeClient

    /**
     * This is a callback invoked when the renderer process has crashed,
     * which effectively invalidates the reading system engine
     */
    private var rendererCrashCallback: (() -> Unit)? = null

    /**
     * The coroutine scope, cancelled when the view is detached from the window.
     */
    private var scope: CoroutineScope

    /**
     * The job that runs the coroutine scope
     */
    private var job: Job = SupervisorJob()

    // Create the component.
    init {

        // Initialize the job
        scope = CoroutineScope(job + Dispatchers.Main)

        // Create basic dependencies.
        val deps = EngineDependencies(1)
        // Created before the path rules, since ResourceResponder and the request handler share
        // this same registry.
        resourceCache = ReadingSessionRegistry()

        // Create the request handler.
        val pathRules: List<Pair<String, PathHandler>> = listOf(
            "/assets/" to AssetPathHandler(getContext()),
            "/datasource/" to ResourceResponder(
                resourceCache,
            ),
        )
        requestHandler = ResourceWebViewClient(
            PathRouter(pathRules.map { PathRule(it.first, it.second) }),
            { resourceCache },
        )

        // Create secure components.
        val appContext = context.applicationContext
        licenseState = getLicenseManager(appContext)

        // Create the default web chrome client.
        webChromeClient = TelnetroWebChromeClient()

        // Create the web view component.
        val wv = ActionModeWebView(context, null, 0).apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.javaScriptCanOpenWindowsAutomatically = false
            settings.mediaPlaybackRequiresUserGesture = false
            // A minimum of 1 lets publication font sizes stand rather than being raised to the
            // platform minimum.
            settings.minimumFontSize = 1
            settings.minimumLogicalFontSize = 1
            // A fixed 100 percent zoom ignores the system text scale, so content sizes are left to
            // the reader page.
            settings.textZoom = 100
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

            isVerticalScrollBarEnabled = false
            isHorizontalScrollBarEnabled = false

            // Enable remote debugging of the web view when the framework runs in debug mode.
            WebView.setWebContentsDebuggingEnabled(TelnetroReaderFramework.debugEnabled)
        }

        // Assigned before the engine client is built, because the startup lambda reads webView
        // when it runs.
        webView = wv

        // Create the rendering engine.
        engine = ReadingSystemEngineClient(
            deps,
            ReaderViewValueSupplier(this, 0),
            { envelope: NativeBridgeEnvelope ->
                // Messages must be sent from the main thread; otherwise they are posted to it.
                if (Thread.currentThread() == Looper.getMainLooper().thread) {
                    // On the main thread the envelope goes straight to the web view, so messages
                    // keep their calling order.
                    sendEnvelopeToWeb(envelope)
                } else {
                    val message = "TelnetroReaderFramework is not called on the main thread! Message type: " +
                        envelope.data.type
                    // Logs only when the configured level's ordinal is at or below ERROR.
                    if (TelnetroReaderFramework.webViewLogLevel.ordinal <= WebViewLogLevel.ERROR.ordinal) {
                        Log.e("TelnetroReaderFramework", message)
                    }
                    // Off the main thread the envelope is re-sent through the Main-dispatched
                    // scope. If the scope has been cancelled by a detach, the launch never runs
                    // and the message is dropped.
                    scope.launch { sendEnvelopeToWeb(envelope) }
                }
            },
        )

        // Destroy the engine and notify the listener when the renderer process is gone.
        requestHandler.renderGoneHandler = ReaderViewValueSupplier(this, 1)

        // Setup the view hierarchy.
        addView(getWebView())

        // The license can only be verified with internet access.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.INTERNET) ==
            PackageManager.PERMISSION_GRANTED
        ) {

            // Apply the background color of this view to the web view.
            getBackgroundColor()?.let { setBackgroundColor(it) }

            // Load the reader page into the web view.
            scope.launch { loadWebViewSource() }

            // Create the API implementation.
            readingSystemEngine = ReadingSystemEngineImpl(
                cache = resourceCache,
                deps = deps,
                licenseState = licenseState,
            )
        } else {
            if (TelnetroReaderFramework.webViewLogLevel.ordinal <= WebViewLogLevel.ERROR.ordinal) {
                Log.e(
                    "TelnetroReaderFramework",
                    "Cannot verify Telnetro license. Please add the " +
                        "android.permission.INTERNET permission in your manifest file.",
                )
            }
            // Without INTERNET permission construction fails here, so readingSystemEngine is never
            // left unassigned.
            throw TelnetroException(
                "Cannot verify Telnetro license. Please add the android.permission.INTERNET permission in your " +
                    "manifest file.",
            )
        }
    }

    internal fun loadWebViewSource() {
        // The clients and the bridge interface are attached before the reader page loads, so the
        // page's resource requests and messages reach this view's handlers.
        webView?.let {
            it.webChromeClient = webChromeClient
            it.webViewClient = requestHandler
            it.addJavascriptInterface(TelnetroBridge(BridgeHandler(this, 0)), "__telnetroAndroid")
        }
        // The path starts with "/assets/", which matches the asset rule's prefix.
        webView?.loadUrl("https://appinternal.reader.example/assets/reader/index.html")
    }

    private fun block() {
        webView?.evaluateJavascript(EncryptionConstants.BLOCK_SCRIPT, null)
    }

    private fun unblock() {
        webView?.evaluateJavascript(EncryptionConstants.UNBLOCK_SCRIPT, null)
    }

    /**
     * This method destroys the web view and clears the internal state.
     */
    public fun destroy() {

        // Clear the internal web view hierarchy.
        removeAllViews()

        // Clear the user web view.
        webView?.let {
            // Loading about:blank and pausing before destroy() stops page scripts and media while
            // the web view is torn down.
            it.clearHistory()
            it.loadUrl("about:blank")
            it.onPause()
            it.removeAllViews()
            it.destroy()
        }

        // Clear the cache to avoid memory leaks.
        resourceCache.optionsByKey.clear()
        resourceCache.sessionCache.clear()
        resourceCache.contentCache.clear()
        resourceCache.locatorCache.clear()
        resourceCache.publicationsById.clear()
        // The engine is destroyed after the registry is emptied, so no pending request outlives
        // it.
        engine.engine.destroy()

        // Clear the internal reference as we should have released all old resources.
        webView?.actionModeStartHandler = null
        webView?.actionModeFinishHandler = null
        // After this, every webView?. call in the class is a no-op, including sends, block scripts
        // and callback setters.
        webView = null
    }

    private fun getBackgroundColor(): Int? {
        // Only a plain ColorDrawable yields a color. Any other background gives null, and the web
        // view's background is then left as it is.
        return (background as? ColorDrawable)?.let { it.color }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Block the web view if the license is blocked.
        if (licenseState.isLicenseBlocked) {
            // Applies the current blocked state at once on attach, before any status arrives from
            // the flow.
            webView?.evaluateJavascript(EncryptionConstants.BLOCK_SCRIPT, null)
        }

        // Update the job if needed.
        if (job.isCompleted) {
            // onDetachedFromWindow cancels the scope, and a cancelled scope refuses new launches.
            // Reattaching therefore needs a fresh job and scope before the license collector
            // starts.
            job = SupervisorJob()
            scope = CoroutineScope(job + Dispatchers.Main)
        }

        // Start listening for license status changes.
        scope.launch {
            // collectLatest cancels the handling of an older status when a newer one arrives, so
            // only the latest block or unblock takes effect.
            LicenseEvents.blockedFlow.filterIsInstance<LicenseStatus>().collectLatest {
                // Skips the script call if this collection was cancelled by a newer status or by a
                // detach.
                currentCoroutineContext().ensureActive()
                if (it.blocked) {
                    block()
                } else {
                    unblock()
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the license collector and any main-thread sends still pending.
        scope.cancel()
    }

    override fun setBackgroundColor(color: Int) {
        super.setBackgroundColor(color)
        // Keeps the web view's background in step with this view's background.
        webView?.setBackgroundColor(color)
    }

    public fun setOnRendererProcessCrash(onRendererCrash: (() -> Unit)?) {
        // Invoked after the engine has already been destroyed by the renderer-gone handler.
        rendererCrashCallback = onRendererCrash
    }

    /**
     * Sets the callbacks used by the action mode of the web view.
     */
    public fun setOnStartActionModeCallbacks(
        onPrepareActionMode: ((firstTimeInvocation: Boolean, ActionMode: ActionMode?) -> Boolean)? =
            null,
        onActionItemClicked: ((ActionMode: ActionMode?, MenuItem: MenuItem?) -> Boolean)? = null,
    ) {
        webView?.actionModeStartHandler = onPrepareActionMode
        webView?.actionModeFinishHandler = onActionItemClicked
    }

    /**
     * Use this method to set a custom Web Chrome Client for the web view.
     */
    public fun setWebChromeClient(customWebChromeClient: TelnetroWebChromeClient) {
        webChromeClient = customWebChromeClient
        webView?.let { wv -> wv.webChromeClient = webChromeClient }
    }

    /**
     * Returns null once destroy() has run.
     */
    public fun getWebView(): WebView? = webView

    internal fun sendEnvelopeToWeb(envelope: NativeBridgeEnvelope) {
        val message = envelope.data

        if (TelnetroReaderFramework.debugEnabled) {
            // In debug mode the message is serialized twice, once for this log line and once
            // below.
            Log.d("TelnetroWebViewConsole", "Native-to-WebClient ${MessageSerializer.serialize(message)}")
        }

        // The envelope is written as one JSON object and later spliced in as the call argument.
        // close() flushes the generator, so the writer must only be read after it.
        val envelopeString = StringWriter().let { writer ->
            val generator = MessageSerializer.jsonFactory.createGenerator(writer)
            generator.writeStartObject()
            envelope.serialize(generator)
            generator.close()
            writer.toString()
        }

        // The JSON text is inserted unquoted, so the page receives an object literal rather than a
        // string.
        webView?.evaluateJavascript("__telnetroHandleIncomingMessage($envelopeString)", null)
    }

    public companion object {
        /** Runs the startup script in the web view; the engine client asks for it on recovery. */
        @JvmStatic
        public fun a(view: TelnetroReadingSystemView): Unit? =
            view.webView?.evaluateJavascript(EncryptionConstants.STARTUP_SCRIPT, null)

        /** Destroys the engine and notifies the listener when the renderer process is gone. */
        @JvmStatic
        public fun b(view: TelnetroReadingSystemView): Unit? {
            view.engine.engine.destroy()
            return view.rendererCrashCallback?.invoke()
        }
    }
}
