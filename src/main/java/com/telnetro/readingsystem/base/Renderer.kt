package com.telnetro.readingsystem.base

import com.telnetro.nativebridge.message.view.RendererConfiguration
import com.telnetro.readingsystem.renderer.ContinuousScrollRendererOptions
import com.telnetro.readingsystem.renderer.FlipBookRendererOptions
import com.telnetro.readingsystem.renderer.SingleDocumentScrollRendererOptions
import com.telnetro.readingsystem.renderer.SinglePageSwipeRendererOptions
import com.telnetro.readingsystem.renderer.SpreadSwipeRendererOptions
import app.renderer.StackRendererOptions
import kotlin.properties.Delegates

// Source of the unique ids given to renderer instances.
private var rendererIdCounter = 0

/**
 * A reader view renderer specifies how publication documents will be rendered inside a reader view.
 */
sealed class Renderer {
    /**
     * Built fresh from the current options on each read, so it always carries this renderer's id
     * and its latest options.
     */
    internal abstract val configuration: RendererConfiguration

    /**
     * Receives the new configuration each time options is assigned. While it is null, option
     * changes are seen only by reading configuration.
     */
    internal var onOptionsSet: ((RendererConfiguration) -> Unit)? = null

    /**
     * Taken once at construction from the file-level counter, so every configuration built for
     * this instance keeps the same id, before and after option changes.
     */
    internal val id = rendererIdCounter++

    /**
     * A renderer that lets the user scroll continuously through the publication documents.
     */
    class ContinuousScroll(options: ContinuousScrollRendererOptions = ContinuousScrollRendererOptions()) : Renderer() {
        /**
         * The options for the renderer. Setting new options passes an updated configuration to
         * [onOptionsSet], if one is set.
         */
        var options: ContinuousScrollRendererOptions by Delegates.observable(options) { _, _, newOptions ->
            val onOptionsSet = this.onOptionsSet
            // Copied to a local first so the null check and the call use the same callback. The
            // observer runs after the new value is stored, and it also runs when equal options are
            // assigned again.
            if (onOptionsSet != null) {
                onOptionsSet(RendererConfiguration.ContinuousScroll(id, newOptions))
            }
        }

        // A getter, not a stored value: each read returns a new configuration object built from
        // the options at that moment.
        override val configuration: RendererConfiguration
            get() = RendererConfiguration.ContinuousScroll(id, options)
    }

    /**
     * A renderer that shows the publication documents as a stack of pages.
     */
    class Stack(options: StackRendererOptions = StackRendererOptions()) : Renderer() {
        /**
         * The options for the renderer. Setting new options passes an updated configuration to
         * [onOptionsSet], if one is set.
         */
        var options: StackRendererOptions by Delegates.observable(options) { _, _, newOptions ->
            val onOptionsSet = this.onOptionsSet
            if (onOptionsSet != null) {
                onOptionsSet(RendererConfiguration.Stack(id, newOptions))
            }
        }

        override val configuration: RendererConfiguration
            get() = RendererConfiguration.Stack(id, options)
    }

    /**
     * A renderer that provides a flip book style rendering of the publication documents.
     */
    class FlipBook(options: FlipBookRendererOptions = FlipBookRendererOptions()) : Renderer() {
        /**
         * The options for the renderer. Setting new options passes an updated configuration to
         * [onOptionsSet], if one is set.
         */
        var options: FlipBookRendererOptions by Delegates.observable(options) { _, _, newOptions ->
            val onOptionsSet = this.onOptionsSet
            if (onOptionsSet != null) {
                onOptionsSet(RendererConfiguration.FlipBook(id, newOptions))
            }
        }

        override val configuration: RendererConfiguration
            get() = RendererConfiguration.FlipBook(id, options)
    }

    /**
     * A renderer that shows the document within a single scrollable container.
     */
    class SingleDocumentScroll(options: SingleDocumentScrollRendererOptions = SingleDocumentScrollRendererOptions()) : Renderer() {
        /**
         * Setting new options passes an updated configuration to onOptionsSet, if one is set.
         */
        var options: SingleDocumentScrollRendererOptions by Delegates.observable(
            options,
        ) { _, _, newOptions ->
            val onOptionsSet = this.onOptionsSet
            if (onOptionsSet != null) {
                onOptionsSet(RendererConfiguration.SingleDocumentScroll(id, newOptions))
            }
        }

        override val configuration: RendererConfiguration
            get() = RendererConfiguration.SingleDocumentScroll(id, options)
    }

    /**
     * A renderer that shows one page at a time and lets the user change the view by swiping.
     */
    class SinglePageSwipe(options: SinglePageSwipeRendererOptions = SinglePageSwipeRendererOptions()) : Renderer() {
        /**
         * The options for the renderer. Setting new options passes an updated configuration to
         * [onOptionsSet], if one is set.
         */
        var options: SinglePageSwipeRendererOptions by Delegates.observable(options) { _, _, newOptions ->
            val onOptionsSet = this.onOptionsSet
            if (onOptionsSet != null) {
                onOptionsSet(RendererConfiguration.SinglePageSwipe(id, newOptions))
            }
        }

        override val configuration: RendererConfiguration
            get() = RendererConfiguration.SinglePageSwipe(id, options)
    }

    /**
     * A renderer that shows spreads and lets the user change the view by swiping.
     */
    class SpreadSwipe(options: SpreadSwipeRendererOptions = SpreadSwipeRendererOptions()) : Renderer() {
        /**
         * The options for the renderer. Setting new options passes an updated configuration to
         * [onOptionsSet], if one is set.
         */
        var options: SpreadSwipeRendererOptions by Delegates.observable(options) { _, _, newOptions ->
            val onOptionsSet = this.onOptionsSet
            if (onOptionsSet != null) {
                onOptionsSet(RendererConfiguration.SpreadSwipe(id, newOptions))
            }
        }

        override val configuration: RendererConfiguration
            get() = RendererConfiguration.SpreadSwipe(id, options)
    }
}
