/*
 * Converts renderer settings between Kotlin objects and JSON with Jackson. A sealed hierarchy of
 * six variants pairs a fixed RendererType with a numeric rendererId and an optional options
 * object. Writing goes through serialize: the base writes type and rendererId into an object the
 * caller has already opened, then each variant appends its options as a nested object. Reading
 * goes through each variant's companion parse, which takes an ObjectNode, requires rendererId and
 * fills absent options with fixed defaults or null. The variant is fixed by which parse is called,
 * since no parse reads the type field.
 */
package com.telnetro.nativebridge.message.view

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import app.document.AxisParser
import app.document.Direction
import app.document.Length
import app.document.LengthParser
import app.insets.ObjectHelpers
import app.json.ReaderUiUtils
import app.renderer.ContentMode
import app.renderer.ContinuousScrollOptions
import app.renderer.FlipBookOptions
import app.renderer.ScrollbarPositionParser
import app.renderer.SingleDocumentScrollOptions
import app.renderer.SinglePageSwipeOptions
import app.renderer.SpreadSwipeOptions
import app.renderer.StackRendererOptions
import java.io.IOException

/**
 * Base of the six renderer variants. The private constructor lets only the nested classes extend
 * it, and each one passes its own RendererType constant, so type always matches the subclass.
 * rendererId is whatever the caller or parser supplied; nothing here checks its range.
 */
sealed class RendererConfiguration private constructor(
    val type: RendererType,
    val rendererId: Int
) {
    /**
     * Writes the two fields shared by every variant as name/value pairs only. It neither opens nor
     * closes an object, so the caller must call writeStartObject before it and writeEndObject
     * after the subclass has appended its fields. Every subclass override calls this first, so
     * type and rendererId come out ahead of options.
     */
    open fun serialize(generator: JsonGenerator) {
        // Field: type
        generator.writeFieldName("type")
        // Only the field name is written here; the value comes from RendererType.serialize. That
        // call must produce exactly one JSON value, or the Jackson generator rejects the next
        // writeFieldName because it is still expecting a value.
        type.serialize(generator)

        // Field: rendererId
        generator.writeFieldName("rendererId")
        // rendererId is written as a JSON integer, and parse reads it back with asInt, so the
        // value round-trips unchanged: 7 is written as 7 and parsed back as 7.
        generator.writeNumber(rendererId)
    }

    /**
     * Continuous-scroll variant. options may be null: serialize then writes no options key, and
     * parse rebuilds null from a node that has none. A node whose options is an empty JSON object
     * gives a different result, an options instance holding every default listed in parse.
     */
    class ContinuousScroll(
        rendererId: Int,
        val options: ContinuousScrollOptions? = null,
    ) : RendererConfiguration(RendererType.CONTINUOUS_SCROLL, rendererId) {
        /**
         * Appends options as a nested object after the base fields. Inside options, keys are
         * written in alphabetical order. parse looks keys up by name, so reordering these writes
         * does not change what parse produces.
         */
        override fun serialize(generator: JsonGenerator) {
            // Must come first: it writes type and rendererId, so those two keys come before
            // options in every variant's output.
            super.serialize(generator)

            // Property: options
            run {
                // The property is read once into a local. The null check can then narrow its type,
                // and all the writes below use that same value.
                var options = this.options
                // A null options is left out of the output, not written as JSON null. parse
                // rejects a present options key that is not an object, JSON null included, so
                // writing null here would produce output that parse cannot read back.
                if (options != null) {
                    // Field: options
                    generator.writeFieldName("options")
                    // Opens the nested options object. The matching writeEndObject comes after the
                    // inner run block; if an exception is thrown in between, the generator is left
                    // inside an unclosed object.
                    generator.writeStartObject()
                    run {
                        val options = options
                        // The nullable members are copied into locals first, so each later null
                        // check narrows the local to non-null before writeTo or writeNumber is
                        // called on it.
                        val scrollAnimationMaxDistance = options.scrollAnimationMaxDistance
                        val scrollAnimationDurationMs = options.scrollAnimationDurationMs
                        val readingAreaOffsetTop = options.readingAreaOffsetTop
                        val readingAreaOffsetBottom = options.readingAreaOffsetBottom
                        val maxWidth = options.maxWidth

                        // Field: `disableAnimations`
                        generator.writeFieldName("disableAnimations")
                        // Written every time because the property is non-null. parse falls back to
                        // false only when this key is missing.
                        generator.writeBoolean(options.disableAnimations)

                        // Field: `goToAnimationDurationMs`
                        run {
                            // A nullable Int is handled differently from the nullable Length
                            // fields: null is written as an explicit JSON null instead of being
                            // left out. parse checks isNull and turns that back into null, so null
                            // round-trips. A null duration is written as null and read back as
                            // null; 300 is written as 300 and read back as 300.
                            val propertyValue = options.goToAnimationDurationMs
                            if (propertyValue != null) {
                                generator.writeFieldName("goToAnimationDurationMs")
                                generator.writeNumber(propertyValue)
                            } else {
                                generator.writeNullField("goToAnimationDurationMs")
                            }
                        }

                        // Field: `ignoreAspectRatio`
                        generator.writeFieldName("ignoreAspectRatio")
                        generator.writeBoolean(options.ignoreAspectRatio)

                        // Object: maxWidth
                        run {
                            // A nullable Length is left out when null, never written as JSON null,
                            // because parse throws on any maxWidth value that is present but is
                            // not an object.
                            var maxWidth = maxWidth
                            if (maxWidth != null) {
                                generator.writeFieldName("maxWidth")
                                generator.writeStartObject()
                                run {
                                    val maxWidth = maxWidth
                                    // The braces around the Length are written by the lines just
                                    // above and below. writeTo runs between them, and whatever it
                                    // writes becomes the body of the maxWidth object.
                                    maxWidth.writeTo(generator)
                                }
                                generator.writeEndObject()
                            }
                        }

                        // Field: `pageBackgroundColor`
                        generator.writeFieldName("pageBackgroundColor")
                        // Non-null and written as the string it holds. parse reads it back with
                        // asText, so a value such as "#ffffff" round-trips unchanged.
                        generator.writeString(options.pageBackgroundColor)

                        // Object: readingAreaOffsetBottom
                        run {
                            // Same leave-out-when-null rule as maxWidth. The bottom offset is
                            // written before the top offset, following the alphabetical key order
                            // used in this object.
                            var readingAreaOffsetBottom = readingAreaOffsetBottom
                            if (readingAreaOffsetBottom != null) {
                                generator.writeFieldName("readingAreaOffsetBottom")
                                generator.writeStartObject()
                                run {
                                    val readingAreaOffsetBottom = readingAreaOffsetBottom
                                    readingAreaOffsetBottom.writeTo(generator)
                                }
                                generator.writeEndObject()
                            }
                        }

                        // Object: readingAreaOffsetTop
                        run {
                            // The top offset uses the same pattern: left out when null, otherwise
                            // the output of writeTo wrapped in an object.
                            var readingAreaOffsetTop = readingAreaOffsetTop
                            if (readingAreaOffsetTop != null) {
                                generator.writeFieldName("readingAreaOffsetTop")
                                generator.writeStartObject()
                                run {
                                    val readingAreaOffsetTop = readingAreaOffsetTop
                                    readingAreaOffsetTop.writeTo(generator)
                                }
                                generator.writeEndObject()
                            }
                        }

                        // Field: `scrollAnimationDurationMs`
                        run {
                            // Same rule as goToAnimationDurationMs, except the value comes from
                            // the local captured above: null becomes an explicit JSON null, and
                            // parse maps that back to null.
                            val propertyValue = scrollAnimationDurationMs
                            if (propertyValue != null) {
                                generator.writeFieldName("scrollAnimationDurationMs")
                                generator.writeNumber(propertyValue)
                            } else {
                                generator.writeNullField("scrollAnimationDurationMs")
                            }
                        }

                        // Object: scrollAnimationMaxDistance
                        run {
                            // Left out when null for the same reason as the other Length fields: a
                            // value that is present but not an object makes parse throw.
                            var scrollAnimationMaxDistance = scrollAnimationMaxDistance
                            if (scrollAnimationMaxDistance != null) {
                                generator.writeFieldName("scrollAnimationMaxDistance")
                                generator.writeStartObject()
                                run {
                                    val scrollAnimationMaxDistance = scrollAnimationMaxDistance
                                    scrollAnimationMaxDistance.writeTo(generator)
                                }
                                generator.writeEndObject()
                            }
                        }

                        // Field: `scrollbarPosition`
                        generator.writeFieldName("scrollbarPosition")
                        // The enum is written as its value string. parse passes the raw node to
                        // ScrollbarPositionParser.parse, so writing and reading must use the same
                        // string form.
                        generator.writeString(options.scrollbarPosition.value)
                    }
                    // Closes the object opened before the inner run block. The base fields and
                    // this nested options object now sit inside the caller's object, which is
                    // still open.
                    generator.writeEndObject()
                }
            }
        }

        companion object {
            /**
             * Builds a ContinuousScroll from an ObjectNode: rendererId first, then options. The
             * type key is neither read nor checked, so the caller chooses the variant by choosing
             * this parse. Throws IOException when rendererId is missing, or when options or any
             * Length field is present but not a JSON object. Unknown keys are ignored, because
             * only named keys are looked up.
             */
            fun parse(node: ObjectNode): ContinuousScroll {
                // Property: rendererId
                var rendererId: Int
                run {
                    // node[...] returns null only when the key is missing. A key present with JSON
                    // null returns a null node instead, which passes this check and is then
                    // converted by asInt.
                    val propertyField = node["rendererId"] 
                    if (propertyField == null) {
                        // A missing rendererId is the only missing key that stops the parse; every
                        // other field has a default or may stay null.
                        throw IOException("JsonParser: Property missing when parsing ContinuousScroll: 'rendererId'")
                    }
                    // asInt converts rather than validates. For a number node Jackson returns the
                    // integer and truncates any fraction, so 7.9 becomes 7. Numeric text is
                    // parsed, so "7" becomes 7. Anything it cannot convert, an explicit null
                    // included, becomes 0.
                    rendererId = propertyField.asInt()
                }

                // Property: options
                var options: ContinuousScrollOptions? = null
                run {
                    // A missing options key leaves the result null. A present value must be an
                    // object; explicit JSON null or any other shape goes to the else branch below,
                    // which throws.
                    var propertyField = node["options"]
                    if (propertyField != null) {
                        // Object: options
                        val value: ContinuousScrollOptions
                        run {
                            // The is-check narrows the node to ObjectNode so its keys can be
                            // looked up. The else branch throws an IOException whose message names
                            // ContinuousScrollRendererOptions.
                            if (propertyField is ObjectNode) {
                                // This node shadows the method parameter, so from here on every
                                // node[...] lookup reads keys of the options object, not of the
                                // top-level configuration.
                                val node: ObjectNode = propertyField

                                // Property: disableAnimations
                                var disableAnimations: Boolean
                                run {
                                    val propertyField = node["disableAnimations"]
                                    // A missing key means false. A present value goes through
                                    // asBoolean: in Jackson that gives true for JSON true, for the
                                    // text "true" and for non-zero integers, and false for
                                    // everything else, an explicit null included.
                                    disableAnimations = if (propertyField != null) propertyField.asBoolean() else false
                                }

                                // Property: goToAnimationDurationMs
                                var goToAnimationDurationMs: Int?
                                run {
                                    // Starts as null, so a missing key and an explicit JSON null
                                    // both give null, which matches how serialize writes a null
                                    // duration.
                                    goToAnimationDurationMs = null
                                    val propertyField = node["goToAnimationDurationMs"] 
                                    // This isNull check is what turns the explicit null written by
                                    // serialize back into null; without it, asInt would read that
                                    // null as 0.
                                    if (propertyField != null && !propertyField.isNull) {
                                        // A fractional duration is truncated, so 250.7 is read as
                                        // 250.
                                        goToAnimationDurationMs = propertyField.asInt()
                                    }
                                }

                                // Property: ignoreAspectRatio
                                var ignoreAspectRatio: Boolean
                                run {
                                    val propertyField = node["ignoreAspectRatio"]
                                    ignoreAspectRatio = if (propertyField != null) propertyField.asBoolean() else false
                                }

                                // Property: maxWidth
                                var maxWidth: Length?
                                run {
                                    // Nullable Length: null when the key is missing. There is no
                                    // isNull check here, so an explicit JSON null counts as
                                    // present, reaches the else branch and throws.
                                    maxWidth = null
                                    val propertyField = node["maxWidth"] 
                                    if (propertyField != null) {
                                        // Object: maxWidth
                                        val value: Length
                                        run {
                                            if (propertyField is ObjectNode) {
                                                val node: ObjectNode = propertyField
                                                // This code only checks that the value is an object;
                                                // reading its contents is left entirely to
                                                // LengthParser.parseLength.
                                                value = LengthParser.parseLength(node)
                                            } else {
                                                // The message is built by ObjectHelpers.appendNode
                                                // from the fixed prefix and the offending node.
                                                // Length errors use this helper, while a non-object
                                                // options value uses ReaderUiUtils.describeNode.
                                                throw IOException(ObjectHelpers.appendNode("JsonParser: Expected an object when parsing Length. Actual: ", propertyField))
                                            }
                                        }
                                        maxWidth = value
                                    }
                                }

                                // Property: pageBackgroundColor
                                var pageBackgroundColor: String
                                run {
                                    val propertyField = node["pageBackgroundColor"]
                                    // A missing key gives "#ffffff". This variant, FlipBook,
                                    // SingleDocumentScroll and Stack all use that default; the two
                                    // swipe variants use "transparent". Any present value, a
                                    // number included, is read as text by asText, so 5 becomes
                                    // "5".
                                    pageBackgroundColor = if (propertyField != null) { propertyField.asText() } else { "#ffffff" }
                                }

                                // Property: readingAreaOffsetBottom
                                var readingAreaOffsetBottom: Length?
                                run {
                                    // Same pattern as maxWidth: null if missing, parsed by
                                    // LengthParser.parseLength if an object, an IOException for
                                    // anything else.
                                    readingAreaOffsetBottom = null
                                    val propertyField = node["readingAreaOffsetBottom"] 
                                    if (propertyField != null) {
                                        // Object: readingAreaOffsetBottom
                                        val value: Length
                                        run {
                                            if (propertyField is ObjectNode) {
                                                val node: ObjectNode = propertyField
                                                value = LengthParser.parseLength(node)
                                            } else {
                                                throw IOException(ObjectHelpers.appendNode("JsonParser: Expected an object when parsing Length. Actual: ", propertyField))
                                            }
                                        }
                                        readingAreaOffsetBottom = value
                                    }
                                }

                                // Property: readingAreaOffsetTop
                                var readingAreaOffsetTop: Length?
                                run {
                                    // The top offset follows the same rule: missing gives null, an
                                    // object is parsed, any other value throws.
                                    readingAreaOffsetTop = null
                                    val propertyField = node["readingAreaOffsetTop"] 
                                    if (propertyField != null) {
                                        // Object: readingAreaOffsetTop
                                        val value: Length
                                        run {
                                            if (propertyField is ObjectNode) {
                                                val node: ObjectNode = propertyField
                                                value = LengthParser.parseLength(node)
                                            } else {
                                                throw IOException(ObjectHelpers.appendNode("JsonParser: Expected an object when parsing Length. Actual: ", propertyField))
                                            }
                                        }
                                        readingAreaOffsetTop = value
                                    }
                                }

                                // Property: scrollAnimationDurationMs
                                var scrollAnimationDurationMs: Int?
                                run {
                                    // Same rule as goToAnimationDurationMs: a missing key or JSON
                                    // null gives null, anything else goes through asInt, which
                                    // truncates fractions.
                                    scrollAnimationDurationMs = null
                                    val propertyField = node["scrollAnimationDurationMs"] 
                                    if (propertyField != null && !propertyField.isNull) {
                                        scrollAnimationDurationMs = propertyField.asInt()
                                    }
                                }

                                // Property: scrollAnimationMaxDistance
                                var scrollAnimationMaxDistance: Length?
                                run {
                                    // A missing key gives null. An object is passed to
                                    // LengthParser.parseLength. Any other present value, JSON null
                                    // included, throws.
                                    scrollAnimationMaxDistance = null
                                    val propertyField = node["scrollAnimationMaxDistance"] 
                                    if (propertyField != null) {
                                        // Object: scrollAnimationMaxDistance
                                        val value: Length
                                        run {
                                            if (propertyField is ObjectNode) {
                                                val node: ObjectNode = propertyField
                                                value = LengthParser.parseLength(node)
                                            } else {
                                                throw IOException(ObjectHelpers.appendNode("JsonParser: Expected an object when parsing Length. Actual: ", propertyField))
                                            }
                                        }
                                        scrollAnimationMaxDistance = value
                                    }
                                }

                                // Property: scrollbarPosition
                                var scrollbarPosition: ContentMode
                                run {
                                    val propertyField = node["scrollbarPosition"] 
                                    // A missing key gives ContentMode.DOCUMENT. A present node of
                                    // any JSON type is passed unchanged to
                                    // ScrollbarPositionParser.parse, and the mapping is left to
                                    // that parser.
                                    scrollbarPosition = if (propertyField != null) ScrollbarPositionParser.parse(propertyField) else ContentMode.DOCUMENT
                                }

                                // All ten values are worked out before the constructor runs, so an
                                // IOException in any field ends the whole parse and no partly
                                // filled options object is built.
                                value = ContinuousScrollOptions(
                                    disableAnimations = disableAnimations,
                                    goToAnimationDurationMs = goToAnimationDurationMs,
                                    ignoreAspectRatio = ignoreAspectRatio,
                                    maxWidth = maxWidth,
                                    pageBackgroundColor = pageBackgroundColor,
                                    readingAreaOffsetBottom = readingAreaOffsetBottom,
                                    readingAreaOffsetTop = readingAreaOffsetTop,
                                    scrollAnimationDurationMs = scrollAnimationDurationMs,
                                    scrollAnimationMaxDistance = scrollAnimationMaxDistance,
                                    scrollbarPosition = scrollbarPosition
                                )
                            } else {
                                // Reached when options is present but not an object, for example
                                // "options": null or "options": []. The message comes from
                                // ReaderUiUtils.describeNode with this prefix and the offending
                                // node.
                                throw IOException(ReaderUiUtils.describeNode("JsonParser: Expected an object when parsing ContinuousScrollRendererOptions. Actual: ", propertyField))
                            }
                        }

                        options = value
                    }
                }

                // Example: {"rendererId": 3} gives ContinuousScroll(3, null). {"rendererId": 3,
                // "options": {}} gives options with disableAnimations false, ignoreAspectRatio
                // false, pageBackgroundColor "#ffffff", scrollbarPosition DOCUMENT, and the two
                // durations and four Length fields null.
                return ContinuousScroll(
                    rendererId = rendererId,
                    options = options
                )
            }
        }
    }

    /**
     * Flip-book variant. Its options hold sixteen values, the most of any variant here, mostly
     * shadow opacities and a perspective factor. All are non-null apart from the two durations and
     * the gesture threshold.
     */
    class FlipBook(
        rendererId: Int,
        val options: FlipBookOptions? = null,
    ) : RendererConfiguration(RendererType.FLIP_BOOK, rendererId) {
        /**
         * Writes options under the same rules as the other variants: nullable numbers become
         * explicit JSON null, the nullable Length is left out when null, and every other field is
         * written every time.
         */
        override fun serialize(generator: JsonGenerator) {
            // Writes type and rendererId before options, so those two keys come first here too.
            super.serialize(generator)

            // Property: options
            run {
                var options = this.options
                if (options != null) {
                    // Field: options
                    generator.writeFieldName("options")
                    generator.writeStartObject()
                    run {
                        val options = options
                        // Only the three nullable members are copied into locals; the non-null
                        // ones are read straight from options at each write.
                        val swipeNavigationGestureThreshold =
                            options.swipeNavigationGestureThreshold
                        val goToAnimationDurationMs = options.goToAnimationDurationMs
                        val animationDurationMs = options.animationDurationMs

                        // Field: `animationDurationMs`
                        run {
                            // animationDurationMs is a Double here, while goToAnimationDurationMs
                            // is an Int, so writeNumber uses a different overload for each. A
                            // value of 450.5 is written as 450.5, and parse reads it back with
                            // asDouble without loss.
                            val propertyValue = animationDurationMs
                            if (propertyValue != null) {
                                generator.writeFieldName("animationDurationMs")
                                generator.writeNumber(propertyValue)
                            } else {
                                generator.writeNullField("animationDurationMs")
                            }
                        }

                        // Field: `disableAnimations`
                        generator.writeFieldName("disableAnimations")
                        // parse uses false when this key is missing, so writing it every time
                        // keeps a true value from being lost on the way back.
                        generator.writeBoolean(options.disableAnimations)

                        // Field: `fixDisappearingCharactersInChromeForAndroid`
                        generator.writeFieldName("fixDisappearingCharactersInChromeForAndroid")
                        // Plain boolean, written every time. parse uses false when the key is
                        // missing and applies asBoolean to any present value.
                        generator.writeBoolean(options.fixDisappearingCharactersInChromeForAndroid)

                        // Field: `goToAnimationDurationMs`
                        run {
                            val propertyValue = goToAnimationDurationMs
                            if (propertyValue != null) {
                                generator.writeFieldName("goToAnimationDurationMs")
                                generator.writeNumber(propertyValue)
                            } else {
                                generator.writeNullField("goToAnimationDurationMs")
                            }
                        }

                        // Field: `hideEmptySpreadSlots`
                        generator.writeFieldName("hideEmptySpreadSlots")
                        // parse uses true when this key is missing, as it does for
                        // showPageTurnShadow and showRendererBackgroundShadow. Because serialize
                        // writes the flag every time, a false value still survives a round trip.
                        generator.writeBoolean(options.hideEmptySpreadSlots)

                        // Field: `ignoreAspectRatio`
                        generator.writeFieldName("ignoreAspectRatio")
                        generator.writeBoolean(options.ignoreAspectRatio)

                        // Field: `pageBackgroundColor`
                        generator.writeFieldName("pageBackgroundColor")
                        generator.writeString(options.pageBackgroundColor)

                        // Field: `pageFoldShadowOpacity`
                        generator.writeFieldName("pageFoldShadowOpacity")
                        // No range check here or in parse. Whatever Double is stored is written as
                        // it is and read back unchanged by asDouble, and the same holds for the
                        // three Double settings that follow.
                        generator.writeNumber(options.pageFoldShadowOpacity)

                        // Field: `pageTurnShadowMaxOpacity`
                        generator.writeFieldName("pageTurnShadowMaxOpacity")
                        // parse uses 0.2 when this key is missing; Stack uses 0.5 for the same
                        // key.
                        generator.writeNumber(options.pageTurnShadowMaxOpacity)

                        // Field: `perspectiveFactor`
                        generator.writeFieldName("perspectiveFactor")
                        // parse uses 2.0 when this key is missing, the same default Stack uses.
                        generator.writeNumber(options.perspectiveFactor)

                        // Field: `rendererBackgroundShadowOpacity`
                        generator.writeFieldName("rendererBackgroundShadowOpacity")
                        // parse uses 0.2 when this key is missing, again matching Stack.
                        generator.writeNumber(options.rendererBackgroundShadowOpacity)

                        // Field: `rubberBandElasticity`
                        generator.writeFieldName("rubberBandElasticity")
                        // parse uses 0.65 when this key is missing; every variant that has this
                        // key uses the same default.
                        generator.writeNumber(options.rubberBandElasticity)

                        // Field: `showPageFoldShadow`
                        generator.writeFieldName("showPageFoldShadow")
                        generator.writeBoolean(options.showPageFoldShadow)

                        // Field: `showPageTurnShadow`
                        generator.writeFieldName("showPageTurnShadow")
                        generator.writeBoolean(options.showPageTurnShadow)

                        // Field: `showRendererBackgroundShadow`
                        generator.writeFieldName("showRendererBackgroundShadow")
                        generator.writeBoolean(options.showRendererBackgroundShadow)

                        // Object: swipeNavigationGestureThreshold
                        run {
                            // Left out when null, because parse throws on a present value that is
                            // not an object.
                            var swipeNavigationGestureThreshold = swipeNavigationGestureThreshold
                            if (swipeNavigationGestureThreshold != null) {
                                generator.writeFieldName("swipeNavigationGestureThreshold")
                                generator.writeStartObject()
                                run {
                                    val swipeNavigationGestureThreshold =
                                        swipeNavigationGestureThreshold
                                    // writeTo runs between the braces written around it, so
                                    // whatever it writes becomes the body of
                                    // swipeNavigationGestureThreshold.
                                    swipeNavigationGestureThreshold.writeTo(generator)
                                }
                                generator.writeEndObject()
                            }
                        }
                    }
                    // Closes the nested options object; the caller's outer object is still open
                    // and must be closed by the caller.
                    generator.writeEndObject()
                }
            }
        }

        companion object {
            /**
             * Reads a FlipBook from an ObjectNode with the same structure as the other parse
             * methods: rendererId is required, options is an optional object, and each missing
             * option gets a default. Here the options value and the Length are built with
             * if-expressions instead of run blocks that assign a local; the result is the same.
             */
            fun parse(node: ObjectNode): FlipBook {
                // Property: rendererId
                var rendererId: Int
                run {
                    // A missing key throws. A present key, even JSON null, is converted by asInt
                    // and can therefore come out as 0.
                    val propertyField = node["rendererId"]
                    if (propertyField == null) {
                        throw IOException("JsonParser: Property missing when parsing FlipBook: 'rendererId'")
                    }
                    rendererId = propertyField.asInt()
                }

                // Property: options
                var options: FlipBookOptions? = null
                run {
                    // A missing key gives null. A present value that is not an object, JSON null
                    // included, ends in the IOException below.
                    var propertyField = node["options"]
                    if (propertyField != null) {
                        // Object: options
                        val value: FlipBookOptions =
                            if (propertyField is ObjectNode) {
                                // Shadows the parameter, so every lookup below reads keys of the
                                // options object.
                                val node: ObjectNode = propertyField

                                // Property: animationDurationMs
                                var animationDurationMs: Double?
                                run {
                                    // Nullable Double: null when the key is missing or JSON null,
                                    // otherwise asDouble, which turns an integer 300 into 300.0
                                    // and parses numeric text.
                                    animationDurationMs = null
                                    val propertyField = node["animationDurationMs"]
                                    if (propertyField != null && !propertyField.isNull) {
                                        animationDurationMs = propertyField.asDouble();
                                    }
                                }

                                // Property: disableAnimations
                                var disableAnimations: Boolean
                                run {
                                    val propertyField = node["disableAnimations"]
                                    // A missing key gives false; any present value is converted by
                                    // asBoolean, so an explicit JSON null also gives false.
                                    disableAnimations =
                                        if (propertyField != null) propertyField.asBoolean() else false
                                }

                                // Property: fixDisappearingCharactersInChromeForAndroid
                                var fixDisappearingCharactersInChromeForAndroid: Boolean
                                run {
                                    val propertyField =
                                        node["fixDisappearingCharactersInChromeForAndroid"]
                                    // Same false default and asBoolean conversion as
                                    // disableAnimations.
                                    fixDisappearingCharactersInChromeForAndroid =
                                        if (propertyField != null) propertyField.asBoolean() else false
                                }

                                // Property: goToAnimationDurationMs
                                var goToAnimationDurationMs: Int?
                                run {
                                    goToAnimationDurationMs = null
                                    val propertyField = node["goToAnimationDurationMs"]
                                    if (propertyField != null && !propertyField.isNull) {
                                        // Unlike animationDurationMs, this duration is an integer,
                                        // so a stored 250.9 is read as 250.
                                        goToAnimationDurationMs =
                                            propertyField.asInt();
                                    }
                                }

                                // Property: hideEmptySpreadSlots
                                var hideEmptySpreadSlots: Boolean
                                run {
                                    val propertyField = node["hideEmptySpreadSlots"]
                                    // A missing key gives true. An explicit JSON null still reads
                                    // as false through asBoolean, so only a missing key selects
                                    // the true default.
                                    hideEmptySpreadSlots =
                                        if (propertyField != null) propertyField.asBoolean() else true
                                }

                                // Property: ignoreAspectRatio
                                var ignoreAspectRatio: Boolean
                                run {
                                    val propertyField = node["ignoreAspectRatio"]
                                    ignoreAspectRatio =
                                        if (propertyField != null) propertyField.asBoolean() else false
                                }

                                // Property: pageBackgroundColor
                                var pageBackgroundColor: String
                                run {
                                    val propertyField = node["pageBackgroundColor"]
                                    pageBackgroundColor =
                                        if (propertyField != null) {
                                            // Any present value is converted with asText; a
                                            // missing key gives "#ffffff".
                                            propertyField.asText()
                                        } else {
                                            "#ffffff"
                                        }
                                }

                                // Property: pageFoldShadowOpacity
                                var pageFoldShadowOpacity: Double
                                run {
                                    val propertyField = node["pageFoldShadowOpacity"]
                                    pageFoldShadowOpacity =
                                        if (propertyField != null) {
                                            propertyField.asDouble()
                                        } else {
                                            // 0.5 when the key is missing; a present value is read
                                            // with asDouble, and text that is not numeric gives
                                            // 0.0.
                                            0.5
                                        }
                                }

                                // Property: pageTurnShadowMaxOpacity
                                var pageTurnShadowMaxOpacity: Double
                                run {
                                    val propertyField = node["pageTurnShadowMaxOpacity"]
                                    pageTurnShadowMaxOpacity =
                                        if (propertyField != null) {
                                            propertyField.asDouble()
                                        } else {
                                            // 0.2 here, while Stack falls back to 0.5 for the same
                                            // key, so the same JSON without this key yields
                                            // different opacities in the two variants.
                                            0.2
                                        }
                                }

                                // Property: perspectiveFactor
                                var perspectiveFactor: Double
                                run {
                                    val propertyField = node["perspectiveFactor"]
                                    perspectiveFactor =
                                        if (propertyField != null) {
                                            propertyField.asDouble()
                                        } else {
                                            // 2.0 when the key is missing, the same default Stack
                                            // uses.
                                            2.0
                                        }
                                }

                                // Property: rendererBackgroundShadowOpacity
                                var rendererBackgroundShadowOpacity: Double
                                run {
                                    val propertyField = node["rendererBackgroundShadowOpacity"]
                                    rendererBackgroundShadowOpacity =
                                        if (propertyField != null) {
                                            propertyField.asDouble()
                                        } else {
                                            // 0.2 when the key is missing, again matching Stack.
                                            0.2
                                        }
                                }

                                // Property: rubberBandElasticity
                                var rubberBandElasticity: Double
                                run {
                                    val propertyField = node["rubberBandElasticity"]
                                    rubberBandElasticity =
                                        if (propertyField != null) {
                                            propertyField.asDouble()
                                        } else {
                                            // 0.65 when the key is missing; SinglePageSwipe,
                                            // SpreadSwipe and Stack use the same fallback.
                                            0.65
                                        }
                                }

                                // Property: showPageFoldShadow
                                var showPageFoldShadow: Boolean
                                run {
                                    val propertyField = node["showPageFoldShadow"]
                                    showPageFoldShadow =
                                        if (propertyField != null) {
                                            propertyField.asBoolean()
                                        } else {
                                            // showPageFoldShadow defaults to false, while the
                                            // page-turn and renderer background shadow flags that
                                            // follow default to true.
                                            false
                                        }
                                }

                                // Property: showPageTurnShadow
                                var showPageTurnShadow: Boolean
                                run {
                                    val propertyField = node["showPageTurnShadow"]
                                    showPageTurnShadow =
                                        if (propertyField != null) {
                                            propertyField.asBoolean()
                                        } else {
                                            // True when the key is missing; a present JSON false
                                            // or null reads as false.
                                            true
                                        }
                                }

                                // Property: showRendererBackgroundShadow
                                var showRendererBackgroundShadow: Boolean
                                run {
                                    val propertyField = node["showRendererBackgroundShadow"]
                                    showRendererBackgroundShadow =
                                        if (propertyField != null) {
                                            propertyField.asBoolean()
                                        } else {
                                            // True when the key is missing, like
                                            // showPageTurnShadow.
                                            true
                                        }
                                }

                                // Property: swipeNavigationGestureThreshold
                                var swipeNavigationGestureThreshold: Length?
                                run {
                                    swipeNavigationGestureThreshold = null
                                    // Nullable Length: a missing key gives null, an object goes to
                                    // LengthParser.parseLength, and any other present value, JSON
                                    // null included, reaches the throw.
                                    val propertyField = node["swipeNavigationGestureThreshold"]
                                    if (propertyField != null) {
                                        // Object: swipeNavigationGestureThreshold
                                        val value: Length =
                                            if (propertyField is ObjectNode) {
                                                val node: ObjectNode = propertyField

                                                // The if-expression's value is the parsed Length;
                                                // building it fully before the assignment below
                                                // means the threshold stays null if the key is
                                                // missing.
                                                LengthParser.parseLength(node)
                                            } else {
                                                // Message built by ObjectHelpers.appendNode from the
                                                // prefix and the offending node.
                                                throw IOException(
                                                    ObjectHelpers.appendNode(
                                                        "JsonParser: Expected an object when parsing Length. Actual: ",
                                                        propertyField
                                                    )
                                                )
                                            }

                                        swipeNavigationGestureThreshold = value
                                    }
                                }

                                // All sixteen values are worked out before the constructor runs,
                                // so an IOException above leaves no partly built options.
                                FlipBookOptions(
                                    animationDurationMs = animationDurationMs,
                                    disableAnimations = disableAnimations,
                                    fixDisappearingCharactersInChromeForAndroid = fixDisappearingCharactersInChromeForAndroid,
                                    goToAnimationDurationMs = goToAnimationDurationMs,
                                    hideEmptySpreadSlots = hideEmptySpreadSlots,
                                    ignoreAspectRatio = ignoreAspectRatio,
                                    pageBackgroundColor = pageBackgroundColor,
                                    pageFoldShadowOpacity = pageFoldShadowOpacity,
                                    pageTurnShadowMaxOpacity = pageTurnShadowMaxOpacity,
                                    perspectiveFactor = perspectiveFactor,
                                    rendererBackgroundShadowOpacity = rendererBackgroundShadowOpacity,
                                    rubberBandElasticity = rubberBandElasticity,
                                    showPageFoldShadow = showPageFoldShadow,
                                    showPageTurnShadow = showPageTurnShadow,
                                    showRendererBackgroundShadow = showRendererBackgroundShadow,
                                    swipeNavigationGestureThreshold = swipeNavigationGestureThreshold
                                )
                            } else {
                                // Reached when options is present but not an object, for example a
                                // string or JSON null. The message is built by
                                // ReaderUiUtils.describeNode.
                                throw IOException(
                                    ReaderUiUtils.describeNode(
                                        "JsonParser: Expected an object when parsing FlipBookRendererOptions. Actual: ",
                                        propertyField
                                    )
                                )
                            }

                        options = value
                    }
                }

                // Example: {"rendererId": 1, "options": {"perspectiveFactor": 3}} gives
                // perspectiveFactor 3.0 through asDouble, hideEmptySpreadSlots true,
                // showPageFoldShadow false, both durations and the threshold null, and every other
                // number at the default listed above.
                return FlipBook(
                    rendererId = rendererId,
                    options = options
                )
            }
        }
    }

    /**
     * Single-document scroll variant. Its options have the same keys as ContinuousScroll's except
     * that goToAnimationDurationMs is absent and swipeNavigationGestureThreshold is added.
     */
    class SingleDocumentScroll(
        rendererId: Int,
        val options: SingleDocumentScrollOptions? = null,
    ) : RendererConfiguration(RendererType.SINGLE_DOCUMENT_SCROLL, rendererId) {
        /**
         * Writes the options object with keys in alphabetical order and the same leave-out rules:
         * nullable Length fields are left out when null, and the nullable duration is written as
         * JSON null.
         */
        override fun serialize(generator: JsonGenerator) {
            // Base fields first, so type and rendererId come ahead of options.
            super.serialize(generator)

            // Property: options
            run {
                var options = this.options
                if (options != null) {
                    // Field: options
                    generator.writeFieldName("options")
                    generator.writeStartObject()
                    run {
                        val options = options
                        // Locals for the nullable members read below, so each null check can
                        // narrow its type.
                        val swipeNavigationGestureThreshold =
                            options.swipeNavigationGestureThreshold
                        val scrollAnimationMaxDistance = options.scrollAnimationMaxDistance
                        val scrollAnimationDurationMs = options.scrollAnimationDurationMs
                        val readingAreaOffsetTop = options.readingAreaOffsetTop
                        val readingAreaOffsetBottom = options.readingAreaOffsetBottom

                        // Field: `disableAnimations`
                        generator.writeFieldName("disableAnimations")
                        generator.writeBoolean(options.disableAnimations)

                        // Field: `ignoreAspectRatio`
                        generator.writeFieldName("ignoreAspectRatio")
                        generator.writeBoolean(options.ignoreAspectRatio)

                        // Object: maxWidth
                        run {
                            // maxWidth is not copied with the other nullable members; it is read
                            // from options inside its own block, which behaves the same way.
                            var maxWidth = options.maxWidth
                            if (maxWidth != null) {
                                generator.writeFieldName("maxWidth")
                                generator.writeStartObject()
                                run {
                                    val maxWidth = maxWidth
                                    maxWidth.writeTo(generator)
                                }
                                generator.writeEndObject()
                            }
                        }

                        // Field: `pageBackgroundColor`
                        generator.writeFieldName("pageBackgroundColor")
                        // Written as it stands; parse uses "#ffffff" when the key is missing.
                        generator.writeString(options.pageBackgroundColor)

                        // Object: readingAreaOffsetBottom
                        run {
                            var readingAreaOffsetBottom = readingAreaOffsetBottom
                            if (readingAreaOffsetBottom != null) {
                                generator.writeFieldName("readingAreaOffsetBottom")
                                generator.writeStartObject()
                                run {
                                    val readingAreaOffsetBottom = readingAreaOffsetBottom
                                    readingAreaOffsetBottom.writeTo(generator)
                                }
                                generator.writeEndObject()
                            }
                        }

                        // Object: readingAreaOffsetTop
                        run {
                            var readingAreaOffsetTop = readingAreaOffsetTop
                            if (readingAreaOffsetTop != null) {
                                generator.writeFieldName("readingAreaOffsetTop")
                                generator.writeStartObject()
                                run {
                                    val readingAreaOffsetTop = readingAreaOffsetTop
                                    readingAreaOffsetTop.writeTo(generator)
                                }
                                generator.writeEndObject()
                            }
                        }

                        // Field: `scrollAnimationDurationMs`
                        run {
                            val propertyValue = scrollAnimationDurationMs
                            if (propertyValue != null) {
                                generator.writeFieldName("scrollAnimationDurationMs")
                                generator.writeNumber(propertyValue)
                            } else {
                                generator.writeNullField("scrollAnimationDurationMs")
                            }
                        }

                        // Object: scrollAnimationMaxDistance
                        run {
                            var scrollAnimationMaxDistance = scrollAnimationMaxDistance
                            if (scrollAnimationMaxDistance != null) {
                                generator.writeFieldName("scrollAnimationMaxDistance")
                                generator.writeStartObject()
                                run {
                                    val scrollAnimationMaxDistance = scrollAnimationMaxDistance
                                    scrollAnimationMaxDistance.writeTo(generator)
                                }
                                generator.writeEndObject()
                            }
                        }

                        // Field: `scrollbarPosition`
                        generator.writeFieldName("scrollbarPosition")
                        // Same string form as ContinuousScroll's scrollbarPosition, and parse
                        // likewise passes the node to ScrollbarPositionParser.parse.
                        generator.writeString(options.scrollbarPosition.value)

                        // Object: swipeNavigationGestureThreshold
                        run {
                            // The threshold is written last, in its alphabetical place, and left
                            // out when null because parse would throw on a JSON null here.
                            var swipeNavigationGestureThreshold = swipeNavigationGestureThreshold
                            if (swipeNavigationGestureThreshold != null) {
                                generator.writeFieldName("swipeNavigationGestureThreshold")
                                generator.writeStartObject()
                                run {
                                    val swipeNavigationGestureThreshold =
                                        swipeNavigationGestureThreshold
                                    swipeNavigationGestureThreshold.writeTo(generator)
                                }
                                generator.writeEndObject()
                            }
                        }
                    }
                    // Closes the options object; the caller still has to close the outer one.
                    generator.writeEndObject()
                }
            }
        }

        companion object {
            /**
             * Parses a SingleDocumentScroll. rendererId is required and options optional. Inside
             * options, only scrollAnimationDurationMs treats JSON null as null; the four Length
             * fields are null when missing and throw when present but not objects.
             */
            fun parse(node: ObjectNode): SingleDocumentScroll {
                // Property: rendererId
                var rendererId: Int
                run {
                    // Missing throws. Present but non-numeric is converted by asInt, which gives
                    // 0.
                    val propertyField = node["rendererId"]
                    if (propertyField == null) {
                        throw IOException("JsonParser: Property missing when parsing SingleDocumentScroll: 'rendererId'")
                    }
                    rendererId = propertyField.asInt()
                }

                // Property: options
                var options: SingleDocumentScrollOptions? = null
                run {
                    // A missing key gives null options; a present value must be an object.
                    var propertyField = node["options"]
                    if (propertyField != null) {
                        // Object: options
                        val value: SingleDocumentScrollOptions
                        run {
                            if (propertyField is ObjectNode) {
                                // Shadows the parameter, so the lookups below read the options
                                // object.
                                val node: ObjectNode = propertyField

                                // Property: disableAnimations
                                var disableAnimations: Boolean
                                run {
                                    val propertyField = node["disableAnimations"]
                                    // False when the key is missing; asBoolean converts any
                                    // present value, so JSON null gives false too.
                                    disableAnimations =
                                        if (propertyField != null) propertyField.asBoolean() else false
                                }

                                // Property: ignoreAspectRatio
                                var ignoreAspectRatio: Boolean
                                run {
                                    val propertyField = node["ignoreAspectRatio"]
                                    ignoreAspectRatio =
                                        if (propertyField != null) propertyField.asBoolean() else false
                                }

                                // Property: maxWidth
                                var maxWidth: Length?
                                run {
                                    maxWidth = null
                                    // Same Length rule as the others: a missing key gives null, an
                                    // object is parsed, anything else throws.
                                    val propertyField = node["maxWidth"]
                                    if (propertyField != null) {
                                        // Object: maxWidth
                                        val value: Length
                                        run {
                                            if (propertyField is ObjectNode) {
                                                val node: ObjectNode = propertyField
                                                value = LengthParser.parseLength(node)
                                            } else {
                                                throw IOException(
                                                    ObjectHelpers.appendNode(
                                                        "JsonParser: Expected an object when parsing Length. Actual: ",
                                                        propertyField
                                                    )
                                                )
                                            }
                                        }
                                        maxWidth = value
                                    }
                                }

                                // Property: pageBackgroundColor
                                var pageBackgroundColor: String
                                run {
                                    val propertyField = node["pageBackgroundColor"]
                                    // "#ffffff" when the key is missing; any present value is
                                    // converted with asText.
                                    pageBackgroundColor =
                                        if (propertyField != null) {
                                            propertyField.asText()
                                        } else {
                                            "#ffffff"
                                        }
                                }

                                // Property: readingAreaOffsetBottom
                                var readingAreaOffsetBottom: Length?
                                run {
                                    readingAreaOffsetBottom = null
                                    val propertyField = node["readingAreaOffsetBottom"]
                                    if (propertyField != null) {
                                        // Object: readingAreaOffsetBottom
                                        val value: Length
                                        run {
                                            if (propertyField is ObjectNode) {
                                                val node: ObjectNode = propertyField
                                                value = LengthParser.parseLength(node)
                                            } else {
                                                throw IOException(
                                                    ObjectHelpers.appendNode(
                                                        "JsonParser: Expected an object when parsing Length. Actual: ",
                                                        propertyField
                                                    )
                                                )
                                            }
                                        }
                                        readingAreaOffsetBottom = value
                                    }
                                }

                                // Property: readingAreaOffsetTop
                                var readingAreaOffsetTop: Length?
                                run {
                                    readingAreaOffsetTop = null
                                    val propertyField = node["readingAreaOffsetTop"]
                                    if (propertyField != null) {
                                        // Object: readingAreaOffsetTop
                                        val value: Length
                                        run {
                                            if (propertyField is ObjectNode) {
                                                val node: ObjectNode = propertyField
                                                value = LengthParser.parseLength(node)
                                            } else {
                                                throw IOException(
                                                    ObjectHelpers.appendNode(
                                                        "JsonParser: Expected an object when parsing Length. Actual: ",
                                                        propertyField
                                                    )
                                                )
                                            }
                                        }
                                        readingAreaOffsetTop = value
                                    }
                                }

                                // Property: scrollAnimationDurationMs
                                var scrollAnimationDurationMs: Int?
                                run {
                                    scrollAnimationDurationMs = null
                                    val propertyField = node["scrollAnimationDurationMs"]
                                    if (propertyField != null && !propertyField.isNull) {
                                        // Null when the key is missing or JSON null; otherwise
                                        // asInt, which truncates fractions.
                                        scrollAnimationDurationMs =
                                            propertyField.asInt();
                                    }
                                }

                                // Property: scrollAnimationMaxDistance
                                var scrollAnimationMaxDistance: Length?
                                run {
                                    scrollAnimationMaxDistance = null
                                    val propertyField = node["scrollAnimationMaxDistance"]
                                    if (propertyField != null) {
                                        // Object: scrollAnimationMaxDistance
                                        val value: Length
                                        run {
                                            if (propertyField is ObjectNode) {
                                                val node: ObjectNode = propertyField
                                                value = LengthParser.parseLength(node)
                                            } else {
                                                throw IOException(
                                                    ObjectHelpers.appendNode(
                                                        "JsonParser: Expected an object when parsing Length. Actual: ",
                                                        propertyField
                                                    )
                                                )
                                            }
                                        }
                                        scrollAnimationMaxDistance = value
                                    }
                                }

                                // Property: scrollbarPosition
                                var scrollbarPosition: ContentMode
                                run {
                                    val propertyField = node["scrollbarPosition"]
                                    // ContentMode.DOCUMENT when the key is missing, the same
                                    // default ContinuousScroll uses.
                                    scrollbarPosition =
                                        if (propertyField != null) ScrollbarPositionParser.parse(
                                            propertyField
                                        ) else ContentMode.DOCUMENT
                                }

                                // Property: swipeNavigationGestureThreshold
                                var swipeNavigationGestureThreshold: Length?
                                run {
                                    swipeNavigationGestureThreshold = null
                                    // A missing key gives null; a present non-object, JSON null
                                    // included, goes to the throw.
                                    val propertyField = node["swipeNavigationGestureThreshold"]
                                    if (propertyField != null) {
                                        // Object: swipeNavigationGestureThreshold
                                        val value: Length
                                        run {
                                            if (propertyField is ObjectNode) {
                                                val node: ObjectNode = propertyField
                                                value = LengthParser.parseLength(node)
                                            } else {
                                                throw IOException(
                                                    ObjectHelpers.appendNode(
                                                        "JsonParser: Expected an object when parsing Length. Actual: ",
                                                        propertyField
                                                    )
                                                )
                                            }
                                        }
                                        swipeNavigationGestureThreshold = value
                                    }
                                }

                                // All ten values are worked out before the constructor runs, so a
                                // failure in any field ends the parse.
                                value = SingleDocumentScrollOptions(
                                    disableAnimations = disableAnimations,
                                    ignoreAspectRatio = ignoreAspectRatio,
                                    maxWidth = maxWidth,
                                    pageBackgroundColor = pageBackgroundColor,
                                    readingAreaOffsetBottom = readingAreaOffsetBottom,
                                    readingAreaOffsetTop = readingAreaOffsetTop,
                                    scrollAnimationDurationMs = scrollAnimationDurationMs,
                                    scrollAnimationMaxDistance = scrollAnimationMaxDistance,
                                    scrollbarPosition = scrollbarPosition,
                                    swipeNavigationGestureThreshold = swipeNavigationGestureThreshold
                                )
                            } else {
                                // Reached for a present options value that is not an object; the
                                // message comes from ReaderUiUtils.describeNode.
                                throw IOException(
                                    ReaderUiUtils.describeNode(
                                        "JsonParser: Expected an object when parsing SingleDocumentScrollRendererOptions. Actual: ",
                                        propertyField
                                    )
                                )
                            }
                        }

                        options = value
                    }
                }

                // Example: options {"scrollAnimationDurationMs": null} gives
                // scrollAnimationDurationMs null, scrollbarPosition DOCUMENT, pageBackgroundColor
                // "#ffffff", both booleans false and all four Length fields null.
                return SingleDocumentScroll(
                    rendererId = rendererId,
                    options = options
                )
            }
        }
    }

    /**
     * Swipe variant. Its options add direction, minMarginBetweenPages, showPageBackgroundShadow
     * and useWindowDimensionsForPageContainers to the common animation, aspect-ratio and colour
     * settings.
     */
    class SinglePageSwipe(
        rendererId: Int,
        val options: SinglePageSwipeOptions? = null,
    ) : RendererConfiguration(RendererType.SINGLE_PAGE_SWIPE, rendererId) {
        /**
         * Writes options under the shared rules: nullable durations become JSON null, the nullable
         * threshold is left out when null, and the rest is written every time.
         */
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)

            // Property: options
            run {
                var options = this.options
                if (options != null) {
                    // Field: options
                    generator.writeFieldName("options")
                    generator.writeStartObject()
                    run {
                        val options = options
                        val swipeNavigationGestureThreshold =
                            options.swipeNavigationGestureThreshold
                        val goToAnimationDurationMs = options.goToAnimationDurationMs
                        // animationDurationMs is a nullable Double, and goToAnimationDurationMs,
                        // captured just above, is a nullable Int; both are written as JSON null
                        // when null.
                        val animationDurationMs = options.animationDurationMs

                        // Field: `animationDurationMs`
                        run {
                            val propertyValue = animationDurationMs
                            if (propertyValue != null) {
                                generator.writeFieldName("animationDurationMs")
                                generator.writeNumber(propertyValue)
                            } else {
                                generator.writeNullField("animationDurationMs")
                            }
                        }

                        // Field: `direction`
                        generator.writeFieldName("direction")
                        // direction is written as its value string. parse passes the node to
                        // AxisParser.parseAxis and uses Direction.X when the key is missing.
                        generator.writeString(options.direction.value)

                        // Field: `disableAnimations`
                        generator.writeFieldName("disableAnimations")
                        generator.writeBoolean(options.disableAnimations)

                        // Field: `goToAnimationDurationMs`
                        run {
                            val propertyValue = goToAnimationDurationMs
                            if (propertyValue != null) {
                                generator.writeFieldName("goToAnimationDurationMs")
                                generator.writeNumber(propertyValue)
                            } else {
                                generator.writeNullField("goToAnimationDurationMs")
                            }
                        }

                        // Field: `ignoreAspectRatio`
                        generator.writeFieldName("ignoreAspectRatio")
                        generator.writeBoolean(options.ignoreAspectRatio)

                        // Field: `minMarginBetweenPages`
                        generator.writeFieldName("minMarginBetweenPages")
                        // An integer margin written as a JSON number; parse uses 24 when the key
                        // is missing and truncates fractional input through asInt.
                        generator.writeNumber(options.minMarginBetweenPages)

                        // Field: `pageBackgroundColor`
                        generator.writeFieldName("pageBackgroundColor")
                        // parse uses "transparent" when this key is missing, not the "#ffffff" of
                        // the scroll, flip and stack variants.
                        generator.writeString(options.pageBackgroundColor)

                        // Field: `rubberBandElasticity`
                        generator.writeFieldName("rubberBandElasticity")
                        generator.writeNumber(options.rubberBandElasticity)

                        // Field: `showPageBackgroundShadow`
                        generator.writeFieldName("showPageBackgroundShadow")
                        // parse uses false when this key is missing, so writing it every time
                        // keeps a true value through a round trip.
                        generator.writeBoolean(options.showPageBackgroundShadow)

                        // Object: swipeNavigationGestureThreshold
                        run {
                            var swipeNavigationGestureThreshold = swipeNavigationGestureThreshold
                            if (swipeNavigationGestureThreshold != null) {
                                generator.writeFieldName("swipeNavigationGestureThreshold")
                                generator.writeStartObject()
                                run {
                                    val swipeNavigationGestureThreshold =
                                        swipeNavigationGestureThreshold
                                    swipeNavigationGestureThreshold.writeTo(generator)
                                }
                                generator.writeEndObject()
                            }
                        }

                        // Field: `useWindowDimensionsForPageContainers`
                        generator.writeFieldName("useWindowDimensionsForPageContainers")
                        // Written last, after the threshold, following alphabetical key order;
                        // parse uses true when the key is missing.
                        generator.writeBoolean(options.useWindowDimensionsForPageContainers)
                    }
                    generator.writeEndObject()
                }
            }
        }

        companion object {
            /**
             * Parses a SinglePageSwipe. rendererId is required, options optional, and each missing
             * option falls back to the default shown below; the type key is not consulted.
             */
            fun parse(node: ObjectNode): SinglePageSwipe {
                // Property: rendererId
                var rendererId: Int
                run {
                    val propertyField = node["rendererId"]
                    if (propertyField == null) {
                        throw IOException("JsonParser: Property missing when parsing SinglePageSwipe: 'rendererId'")
                    }
                    // asInt turns a present JSON null or non-numeric value into 0 instead of
                    // failing.
                    rendererId = propertyField.asInt()
                }

                // Property: options
                var options: SinglePageSwipeOptions? = null
                run {
                    var propertyField = node["options"]
                    // A missing key gives null options; a present non-object, JSON null included,
                    // leads to the IOException below.
                    if (propertyField != null) {
                        // Object: options
                        val value: SinglePageSwipeOptions =
                            if (propertyField is ObjectNode) {
                                // Shadows the parameter, so every lookup below reads keys of
                                // options.
                                val node: ObjectNode = propertyField

                                // Property: animationDurationMs
                                var animationDurationMs: Double?
                                run {
                                    animationDurationMs = null
                                    val propertyField = node["animationDurationMs"]
                                    if (propertyField != null && !propertyField.isNull) {
                                        // Null when the key is missing or JSON null; otherwise
                                        // asDouble, so 300 becomes 300.0.
                                        animationDurationMs = propertyField.asDouble();
                                    }
                                }

                                // Property: direction
                                var direction: Direction
                                run {
                                    val propertyField = node["direction"]
                                    // Direction.X when the key is missing. Any present node,
                                    // whatever its JSON type, goes unchanged to
                                    // AxisParser.parseAxis.
                                    direction =
                                        if (propertyField != null) AxisParser.parseAxis(propertyField) else Direction.X
                                }

                                // Property: disableAnimations
                                var disableAnimations: Boolean
                                run {
                                    val propertyField = node["disableAnimations"]
                                    disableAnimations =
                                        if (propertyField != null) propertyField.asBoolean() else false
                                }

                                // Property: goToAnimationDurationMs
                                var goToAnimationDurationMs: Int?
                                run {
                                    goToAnimationDurationMs = null
                                    val propertyField = node["goToAnimationDurationMs"]
                                    if (propertyField != null && !propertyField.isNull) {
                                        // Integer duration: a stored 250.9 reads as 250, and a
                                        // missing key or JSON null gives null.
                                        goToAnimationDurationMs =
                                            propertyField.asInt();
                                    }
                                }

                                // Property: ignoreAspectRatio
                                var ignoreAspectRatio: Boolean
                                run {
                                    val propertyField = node["ignoreAspectRatio"]
                                    ignoreAspectRatio =
                                        if (propertyField != null) propertyField.asBoolean() else false
                                }

                                // Property: minMarginBetweenPages
                                var minMarginBetweenPages: Int
                                run {
                                    val propertyField = node["minMarginBetweenPages"]
                                    minMarginBetweenPages =
                                        if (propertyField != null) {
                                            propertyField.asInt()
                                        } else {
                                            // 24 when the key is missing; SpreadSwipe uses the
                                            // same default for minMarginBetweenSpreads.
                                            24
                                        }
                                }

                                // Property: pageBackgroundColor
                                var pageBackgroundColor: String
                                run {
                                    val propertyField = node["pageBackgroundColor"]
                                    // "transparent" when the key is missing, unlike the "#ffffff"
                                    // default of the scroll, flip and stack variants.
                                    pageBackgroundColor =
                                        if (propertyField != null) {
                                            propertyField.asText()
                                        } else {
                                            "transparent"
                                        }
                                }

                                // Property: rubberBandElasticity
                                var rubberBandElasticity: Double
                                run {
                                    val propertyField = node["rubberBandElasticity"]
                                    rubberBandElasticity =
                                        if (propertyField != null) {
                                            propertyField.asDouble()
                                        } else {
                                            0.65
                                        }
                                }

                                // Property: showPageBackgroundShadow
                                var showPageBackgroundShadow: Boolean
                                run {
                                    val propertyField = node["showPageBackgroundShadow"]
                                    // False when the key is missing; a present value goes through
                                    // asBoolean.
                                    showPageBackgroundShadow =
                                        if (propertyField != null) {
                                            propertyField.asBoolean()
                                        } else {
                                            false
                                        }
                                }

                                // Property: swipeNavigationGestureThreshold
                                var swipeNavigationGestureThreshold: Length?
                                run {
                                    swipeNavigationGestureThreshold = null
                                    val propertyField = node["swipeNavigationGestureThreshold"]
                                    if (propertyField != null) {
                                        // Object: swipeNavigationGestureThreshold
                                        val value: Length =
                                            if (propertyField is ObjectNode) {
                                                val node: ObjectNode = propertyField
                                                // The object is passed to LengthParser.parseLength;
                                                // a non-object value, JSON null included, falls to
                                                // the throw below.
                                                LengthParser.parseLength(node)
                                            } else {
                                                throw IOException(
                                                    ObjectHelpers.appendNode(
                                                        "JsonParser: Expected an object when parsing Length. Actual: ",
                                                        propertyField
                                                    )
                                                )
                                            }

                                        swipeNavigationGestureThreshold = value;
                                    }
                                }

                                // Property: useWindowDimensionsForPageContainers
                                var useWindowDimensionsForPageContainers: Boolean
                                run {
                                    val propertyField = node["useWindowDimensionsForPageContainers"]
                                    // True when the key is missing; an explicit JSON false or null
                                    // reads as false.
                                    useWindowDimensionsForPageContainers =
                                        if (propertyField != null) {
                                            propertyField.asBoolean()
                                        } else {
                                            true
                                        }
                                }

                                // All eleven values are worked out before the constructor runs, so
                                // any IOException leaves no partly built options.
                                SinglePageSwipeOptions(
                                    animationDurationMs = animationDurationMs,
                                    direction = direction,
                                    disableAnimations = disableAnimations,
                                    goToAnimationDurationMs = goToAnimationDurationMs,
                                    ignoreAspectRatio = ignoreAspectRatio,
                                    minMarginBetweenPages = minMarginBetweenPages,
                                    pageBackgroundColor = pageBackgroundColor,
                                    rubberBandElasticity = rubberBandElasticity,
                                    showPageBackgroundShadow = showPageBackgroundShadow,
                                    swipeNavigationGestureThreshold = swipeNavigationGestureThreshold,
                                    useWindowDimensionsForPageContainers = useWindowDimensionsForPageContainers
                                )
                            } else {
                                // Reached when options is present but not an object; the message
                                // comes from ReaderUiUtils.describeNode.
                                throw IOException(
                                    ReaderUiUtils.describeNode(
                                        "JsonParser: Expected an object when parsing SinglePageSwipeRendererOptions. Actual: ",
                                        propertyField
                                    )
                                )
                            }

                        options = value
                    }
                }

                // Example: options {"direction": "y"} gives the direction returned by
                // AxisParser.parseAxis, minMarginBetweenPages 24, pageBackgroundColor
                // "transparent", rubberBandElasticity 0.65, showPageBackgroundShadow false,
                // useWindowDimensionsForPageContainers true, and null durations and threshold.
                return SinglePageSwipe(
                    rendererId = rendererId,
                    options = options
                )
            }
        }
    }

    /**
     * Swipe variant whose options match SinglePageSwipe's, except that minMarginBetweenSpreads
     * replaces minMarginBetweenPages and enablePageSpreadCenterSupport replaces
     * showPageBackgroundShadow.
     */
    class SpreadSwipe(
        rendererId: Int,
        val options: SpreadSwipeOptions? = null,
    ) : RendererConfiguration(RendererType.SPREAD_SWIPE, rendererId) {
        /**
         * Writes options with the shared rules: keys in alphabetical order, nullable durations as
         * JSON null, and the threshold left out when null.
         */
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)

            // Property: options
            run {
                var options = this.options
                if (options != null) {
                    // Field: options
                    generator.writeFieldName("options")
                    generator.writeStartObject()
                    run {
                        val options = options
                        val swipeNavigationGestureThreshold =
                            options.swipeNavigationGestureThreshold
                        val goToAnimationDurationMs = options.goToAnimationDurationMs
                        val animationDurationMs = options.animationDurationMs

                        // Field: `animationDurationMs`
                        run {
                            val propertyValue = animationDurationMs
                            if (propertyValue != null) {
                                generator.writeFieldName("animationDurationMs")
                                generator.writeNumber(propertyValue)
                            } else {
                                generator.writeNullField("animationDurationMs")
                            }
                        }

                        // Field: `direction`
                        generator.writeFieldName("direction")
                        // direction is written as its value string; parse passes the node to
                        // AxisParser.parseAxis and uses Direction.X when the key is missing.
                        generator.writeString(options.direction.value)

                        // Field: `disableAnimations`
                        generator.writeFieldName("disableAnimations")
                        generator.writeBoolean(options.disableAnimations)

                        // Field: `enablePageSpreadCenterSupport`
                        generator.writeFieldName("enablePageSpreadCenterSupport")
                        // Written every time. parse uses true only when the key is missing, so a
                        // JSON false or null turns the flag off.
                        generator.writeBoolean(options.enablePageSpreadCenterSupport)

                        // Field: `goToAnimationDurationMs`
                        run {
                            val propertyValue = goToAnimationDurationMs
                            if (propertyValue != null) {
                                generator.writeFieldName("goToAnimationDurationMs")
                                generator.writeNumber(propertyValue)
                            } else {
                                generator.writeNullField("goToAnimationDurationMs")
                            }
                        }

                        // Field: `ignoreAspectRatio`
                        generator.writeFieldName("ignoreAspectRatio")
                        generator.writeBoolean(options.ignoreAspectRatio)

                        // Field: `minMarginBetweenSpreads`
                        generator.writeFieldName("minMarginBetweenSpreads")
                        // An integer written as a JSON number; parse uses 24 when the key is
                        // missing and truncates fractions through asInt.
                        generator.writeNumber(options.minMarginBetweenSpreads)

                        // Field: `pageBackgroundColor`
                        generator.writeFieldName("pageBackgroundColor")
                        generator.writeString(options.pageBackgroundColor)

                        // Field: `rubberBandElasticity`
                        generator.writeFieldName("rubberBandElasticity")
                        generator.writeNumber(options.rubberBandElasticity)

                        // Object: swipeNavigationGestureThreshold
                        run {
                            var swipeNavigationGestureThreshold = swipeNavigationGestureThreshold
                            if (swipeNavigationGestureThreshold != null) {
                                generator.writeFieldName("swipeNavigationGestureThreshold")
                                generator.writeStartObject()
                                run {
                                    val swipeNavigationGestureThreshold =
                                        swipeNavigationGestureThreshold
                                    swipeNavigationGestureThreshold.writeTo(generator)
                                }
                                generator.writeEndObject()
                            }
                        }

                        // Field: `useWindowDimensionsForPageContainers`
                        generator.writeFieldName("useWindowDimensionsForPageContainers")
                        generator.writeBoolean(options.useWindowDimensionsForPageContainers)
                    }
                    generator.writeEndObject()
                }
            }
        }

        companion object {
            /**
             * Parses a SpreadSwipe with the same structure as SinglePageSwipe.parse: rendererId is
             * required, options optional, and each missing option takes the default shown below.
             */
            fun parse(node: ObjectNode): SpreadSwipe {
                // Property: rendererId
                var rendererId: Int
                run {
                    val propertyField = node["rendererId"]
                    if (propertyField == null) {
                        throw IOException("JsonParser: Property missing when parsing SpreadSwipe: 'rendererId'")
                    }
                    // Present JSON null or non-numeric values become 0 through asInt; only a
                    // missing key throws.
                    rendererId = propertyField.asInt()
                }

                // Property: options
                var options: SpreadSwipeOptions? = null
                run {
                    var propertyField = node["options"]
                    // A missing key gives null options; a present non-object reaches the
                    // IOException below.
                    if (propertyField != null) {
                        // Object: options
                        val value: SpreadSwipeOptions =
                            if (propertyField is ObjectNode) {
                                // Shadows the parameter, so the lookups below read the options
                                // object.
                                val node: ObjectNode = propertyField

                                // Property: animationDurationMs
                                var animationDurationMs: Double?
                                run {
                                    animationDurationMs = null
                                    val propertyField = node["animationDurationMs"]
                                    if (propertyField != null && !propertyField.isNull) {
                                        // asDouble keeps fractions, so 450.5 stays 450.5; a
                                        // missing key or JSON null gives null.
                                        animationDurationMs =
                                            propertyField.asDouble();
                                    }
                                }

                                // Property: direction
                                var direction: Direction
                                run {
                                    val propertyField = node["direction"]
                                    // Direction.X when the key is missing; any present node is
                                    // passed unchanged to AxisParser.parseAxis.
                                    direction =
                                        if (propertyField != null) AxisParser.parseAxis(propertyField) else Direction.X
                                }

                                // Property: disableAnimations
                                var disableAnimations: Boolean
                                run {
                                    val propertyField = node["disableAnimations"]
                                    disableAnimations =
                                        if (propertyField != null) propertyField.asBoolean() else false
                                }

                                // Property: enablePageSpreadCenterSupport
                                var enablePageSpreadCenterSupport: Boolean
                                run {
                                    val propertyField = node["enablePageSpreadCenterSupport"]
                                    // True when the key is missing; an explicit JSON false or null
                                    // reads as false through asBoolean.
                                    enablePageSpreadCenterSupport =
                                        if (propertyField != null) propertyField.asBoolean() else true
                                }

                                // Property: goToAnimationDurationMs
                                var goToAnimationDurationMs: Int?
                                run {
                                    goToAnimationDurationMs = null
                                    val propertyField = node["goToAnimationDurationMs"]
                                    if (propertyField != null && !propertyField.isNull) {
                                        goToAnimationDurationMs =
                                            propertyField.asInt();
                                    }
                                }

                                // Property: ignoreAspectRatio
                                var ignoreAspectRatio: Boolean
                                run {
                                    val propertyField = node["ignoreAspectRatio"]
                                    ignoreAspectRatio =
                                        if (propertyField != null) propertyField.asBoolean() else false
                                }

                                // Property: minMarginBetweenSpreads
                                var minMarginBetweenSpreads: Int
                                run {
                                    val propertyField = node["minMarginBetweenSpreads"]
                                    // 24 when the key is missing, matching SinglePageSwipe's
                                    // minMarginBetweenPages.
                                    minMarginBetweenSpreads =
                                        if (propertyField != null) {
                                            propertyField.asInt()
                                        } else {
                                            24
                                        }
                                }

                                // Property: pageBackgroundColor
                                var pageBackgroundColor: String
                                run {
                                    val propertyField = node["pageBackgroundColor"]
                                    // "transparent" when the key is missing, shared with
                                    // SinglePageSwipe.
                                    pageBackgroundColor =
                                        if (propertyField != null) {
                                            propertyField.asText()
                                        } else {
                                            "transparent"
                                        }
                                }

                                // Property: rubberBandElasticity
                                var rubberBandElasticity: Double
                                run {
                                    val propertyField = node["rubberBandElasticity"]
                                    rubberBandElasticity =
                                        if (propertyField != null) {
                                            propertyField.asDouble()
                                        } else {
                                            // 0.65 when the key is missing, the same default as
                                            // the other variants that have this key.
                                            0.65
                                        }
                                }

                                // Property: swipeNavigationGestureThreshold
                                var swipeNavigationGestureThreshold: Length?
                                run {
                                    swipeNavigationGestureThreshold = null
                                    val propertyField = node["swipeNavigationGestureThreshold"]
                                    if (propertyField != null) {
                                        // Object: swipeNavigationGestureThreshold
                                        val value: Length =
                                            if (propertyField is ObjectNode) {
                                                val node: ObjectNode = propertyField
                                                // The object goes to LengthParser.parseLength; a
                                                // non-object present value, JSON null included,
                                                // throws below.
                                                LengthParser.parseLength(node)
                                            } else {
                                                throw IOException(
                                                    ObjectHelpers.appendNode(
                                                        "JsonParser: Expected an object when parsing Length. Actual: ",
                                                        propertyField
                                                    )
                                                )
                                            }

                                        swipeNavigationGestureThreshold = value;
                                    }
                                }

                                // Property: useWindowDimensionsForPageContainers
                                var useWindowDimensionsForPageContainers: Boolean
                                run {
                                    val propertyField = node["useWindowDimensionsForPageContainers"]
                                    // True when the key is missing; any present value goes through
                                    // asBoolean.
                                    useWindowDimensionsForPageContainers =
                                        if (propertyField != null) propertyField.asBoolean() else true
                                }

                                // All eleven values are worked out before the constructor runs, so
                                // any failure ends the parse with no partial result.
                                SpreadSwipeOptions(
                                    animationDurationMs = animationDurationMs,
                                    direction = direction,
                                    disableAnimations = disableAnimations,
                                    enablePageSpreadCenterSupport = enablePageSpreadCenterSupport,
                                    goToAnimationDurationMs = goToAnimationDurationMs,
                                    ignoreAspectRatio = ignoreAspectRatio,
                                    minMarginBetweenSpreads = minMarginBetweenSpreads,
                                    pageBackgroundColor = pageBackgroundColor,
                                    rubberBandElasticity = rubberBandElasticity,
                                    swipeNavigationGestureThreshold = swipeNavigationGestureThreshold,
                                    useWindowDimensionsForPageContainers = useWindowDimensionsForPageContainers
                                )
                            } else {
                                // Reached when options is present but not an object; the message
                                // comes from ReaderUiUtils.describeNode.
                                throw IOException(
                                    ReaderUiUtils.describeNode(
                                        "JsonParser: Expected an object when parsing SpreadSwipeRendererOptions. Actual: ",
                                        propertyField
                                    )
                                )
                            }

                        options = value
                    }
                }

                // Example: {"rendererId": 5, "options": {"enablePageSpreadCenterSupport": false}}
                // gives SpreadSwipe 5 with that flag false, direction X, minMarginBetweenSpreads
                // 24, pageBackgroundColor "transparent", useWindowDimensionsForPageContainers
                // true, and null durations and threshold.
                return SpreadSwipe(
                    rendererId = rendererId,
                    options = options
                )
            }
        }
    }

    /**
     * Stack variant. Its options resemble FlipBook's but drop hideEmptySpreadSlots,
     * pageFoldShadowOpacity and showPageFoldShadow, and add disable3dPerspective, for fourteen
     * values in all.
     */
    class Stack(
        rendererId: Int,
        val options: StackRendererOptions? = null,
    ) : RendererConfiguration(RendererType.STACK, rendererId) {
        /**
         * Writes options with the shared rules: keys in alphabetical order, nullable durations as
         * JSON null, the threshold left out when null, and everything else written every time.
         */
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)

            // Property: options
            run {
                var options = this.options
                if (options != null) {
                    // Field: options
                    generator.writeFieldName("options")
                    generator.writeStartObject()
                    run {
                        val options = options
                        val swipeNavigationGestureThreshold =
                            options.swipeNavigationGestureThreshold
                        val goToAnimationDurationMs = options.goToAnimationDurationMs
                        val animationDurationMs = options.animationDurationMs

                        // Field: `animationDurationMs`
                        run {
                            val propertyValue = animationDurationMs
                            if (propertyValue != null) {
                                generator.writeFieldName("animationDurationMs")
                                generator.writeNumber(propertyValue)
                            } else {
                                generator.writeNullField("animationDurationMs")
                            }
                        }

                        // Field: `disable3dPerspective`
                        generator.writeFieldName("disable3dPerspective")
                        // parse uses false when this key is missing, so writing it every time
                        // keeps a true value on a round trip.
                        generator.writeBoolean(options.disable3dPerspective)

                        // Field: `disableAnimations`
                        generator.writeFieldName("disableAnimations")
                        generator.writeBoolean(options.disableAnimations)

                        // Field: `fixDisappearingCharactersInChromeForAndroid`
                        generator.writeFieldName("fixDisappearingCharactersInChromeForAndroid")
                        generator.writeBoolean(options.fixDisappearingCharactersInChromeForAndroid)

                        // Field: `goToAnimationDurationMs`
                        run {
                            val propertyValue = goToAnimationDurationMs
                            if (propertyValue != null) {
                                generator.writeFieldName("goToAnimationDurationMs")
                                generator.writeNumber(propertyValue)
                            } else {
                                generator.writeNullField("goToAnimationDurationMs")
                            }
                        }

                        // Field: `ignoreAspectRatio`
                        generator.writeFieldName("ignoreAspectRatio")
                        generator.writeBoolean(options.ignoreAspectRatio)

                        // Field: `pageBackgroundColor`
                        generator.writeFieldName("pageBackgroundColor")
                        generator.writeString(options.pageBackgroundColor)

                        // Field: `pageTurnShadowMaxOpacity`
                        generator.writeFieldName("pageTurnShadowMaxOpacity")
                        // parse uses 0.5 when this key is missing, not the 0.2 FlipBook uses, so
                        // the same JSON without this key yields a different opacity in the two
                        // variants.
                        generator.writeNumber(options.pageTurnShadowMaxOpacity)

                        // Field: `perspectiveFactor`
                        generator.writeFieldName("perspectiveFactor")
                        // No range check in either direction; whatever Double is stored is written
                        // and read back by asDouble unchanged.
                        generator.writeNumber(options.perspectiveFactor)

                        // Field: `rendererBackgroundShadowOpacity`
                        generator.writeFieldName("rendererBackgroundShadowOpacity")
                        generator.writeNumber(options.rendererBackgroundShadowOpacity)

                        // Field: `rubberBandElasticity`
                        generator.writeFieldName("rubberBandElasticity")
                        generator.writeNumber(options.rubberBandElasticity)

                        // Field: `showPageTurnShadow`
                        generator.writeFieldName("showPageTurnShadow")
                        generator.writeBoolean(options.showPageTurnShadow)

                        // Field: `showRendererBackgroundShadow`
                        generator.writeFieldName("showRendererBackgroundShadow")
                        generator.writeBoolean(options.showRendererBackgroundShadow)

                        // Object: swipeNavigationGestureThreshold
                        run {
                            var swipeNavigationGestureThreshold = swipeNavigationGestureThreshold
                            if (swipeNavigationGestureThreshold != null) {
                                generator.writeFieldName("swipeNavigationGestureThreshold")
                                generator.writeStartObject()
                                run {
                                    val swipeNavigationGestureThreshold =
                                        swipeNavigationGestureThreshold
                                    swipeNavigationGestureThreshold.writeTo(generator)
                                }
                                generator.writeEndObject()
                            }
                        }
                    }
                    generator.writeEndObject()
                }
            }
        }

        companion object {
            /**
             * Parses a Stack with the same structure as the other parse methods: rendererId is
             * required, options optional, each missing option takes the default shown below, and
             * the type key is not read.
             */
            fun parse(node: ObjectNode): Stack {
                // Property: rendererId
                var rendererId: Int
                run {
                    val propertyField = node["rendererId"]
                    if (propertyField == null) {
                        throw IOException("JsonParser: Property missing when parsing Stack: 'rendererId'")
                    }
                    // A present JSON null or non-numeric value becomes 0 through asInt instead of
                    // failing.
                    rendererId = propertyField.asInt()
                }

                // Property: options
                var options: StackRendererOptions? = null
                run {
                    var propertyField = node["options"]
                    // A missing key gives null options; a present non-object, JSON null included,
                    // leads to the IOException below.
                    if (propertyField != null) {
                        // Object: options
                        val value: StackRendererOptions =
                            if (propertyField is ObjectNode) {
                                // Shadows the parameter, so every lookup below reads keys of
                                // options.
                                val node: ObjectNode = propertyField

                                // Property: animationDurationMs
                                var animationDurationMs: Double?
                                run {
                                    animationDurationMs = null
                                    val propertyField = node["animationDurationMs"]
                                    if (propertyField != null && !propertyField.isNull) {
                                        // A missing key or JSON null gives null; otherwise
                                        // asDouble, so an integer 300 becomes 300.0.
                                        animationDurationMs =
                                            propertyField.asDouble();
                                    }
                                }

                                // Property: disable3dPerspective
                                var disable3dPerspective: Boolean
                                run {
                                    val propertyField = node["disable3dPerspective"]
                                    // False when the key is missing; any present value is
                                    // converted by asBoolean.
                                    disable3dPerspective =
                                        if (propertyField != null) propertyField.asBoolean() else false
                                }

                                // Property: disableAnimations
                                var disableAnimations: Boolean
                                run {
                                    val propertyField = node["disableAnimations"]
                                    disableAnimations =
                                        if (propertyField != null) propertyField.asBoolean() else false
                                }

                                // Property: fixDisappearingCharactersInChromeForAndroid
                                var fixDisappearingCharactersInChromeForAndroid: Boolean
                                run {
                                    val propertyField =
                                        node["fixDisappearingCharactersInChromeForAndroid"]
                                    fixDisappearingCharactersInChromeForAndroid =
                                        if (propertyField != null) propertyField.asBoolean() else false
                                }

                                // Property: goToAnimationDurationMs
                                var goToAnimationDurationMs: Int?
                                run {
                                    goToAnimationDurationMs = null
                                    val propertyField = node["goToAnimationDurationMs"]
                                    if (propertyField != null && !propertyField.isNull) {
                                        goToAnimationDurationMs =
                                            propertyField.asInt();
                                    }
                                }

                                // Property: ignoreAspectRatio
                                var ignoreAspectRatio: Boolean
                                run {
                                    val propertyField = node["ignoreAspectRatio"]
                                    ignoreAspectRatio =
                                        if (propertyField != null) propertyField.asBoolean() else false
                                }

                                // Property: pageBackgroundColor
                                var pageBackgroundColor: String
                                run {
                                    val propertyField = node["pageBackgroundColor"]
                                    pageBackgroundColor =
                                        if (propertyField != null) {
                                            // "#ffffff" when the key is missing, the same as
                                            // FlipBook.
                                            propertyField.asText()
                                        } else {
                                            "#ffffff"
                                        }
                                }

                                // Property: pageTurnShadowMaxOpacity
                                var pageTurnShadowMaxOpacity: Double
                                run {
                                    val propertyField = node["pageTurnShadowMaxOpacity"]
                                    pageTurnShadowMaxOpacity =
                                        if (propertyField != null) {
                                            propertyField.asDouble()
                                        } else {
                                            // 0.5 when the key is missing, where FlipBook's parse
                                            // uses 0.2 for this key.
                                            0.5
                                        }
                                }

                                // Property: perspectiveFactor
                                var perspectiveFactor: Double
                                run {
                                    val propertyField = node["perspectiveFactor"]
                                    perspectiveFactor =
                                        if (propertyField != null) {
                                            propertyField.asDouble()
                                        } else {
                                            // 2.0 when the key is missing, matching FlipBook.
                                            2.0
                                        }
                                }

                                // Property: rendererBackgroundShadowOpacity
                                var rendererBackgroundShadowOpacity: Double
                                run {
                                    val propertyField = node["rendererBackgroundShadowOpacity"]
                                    rendererBackgroundShadowOpacity =
                                        if (propertyField != null) {
                                            propertyField.asDouble()
                                        } else {
                                            // 0.2 when the key is missing, matching FlipBook.
                                            0.2
                                        }
                                }

                                // Property: rubberBandElasticity
                                var rubberBandElasticity: Double
                                run {
                                    val propertyField = node["rubberBandElasticity"]
                                    rubberBandElasticity =
                                        if (propertyField != null) {
                                            propertyField.asDouble()
                                        } else {
                                            // 0.65 when the key is missing, as in every variant
                                            // that has this key.
                                            0.65
                                        }
                                }

                                // Property: showPageTurnShadow
                                var showPageTurnShadow: Boolean
                                run {
                                    val propertyField = node["showPageTurnShadow"]
                                    showPageTurnShadow =
                                        if (propertyField != null) {
                                            propertyField.asBoolean()
                                        } else {
                                            // True when the key is missing; a present JSON false
                                            // or null reads as false.
                                            true
                                        }
                                }

                                // Property: showRendererBackgroundShadow
                                var showRendererBackgroundShadow: Boolean
                                run {
                                    val propertyField = node["showRendererBackgroundShadow"]
                                    showRendererBackgroundShadow =
                                        if (propertyField != null) {
                                            propertyField.asBoolean()
                                        } else {
                                            // True when the key is missing, like
                                            // showPageTurnShadow.
                                            true
                                        }
                                }

                                // Property: swipeNavigationGestureThreshold
                                var swipeNavigationGestureThreshold: Length?
                                run {
                                    swipeNavigationGestureThreshold = null
                                    val propertyField = node["swipeNavigationGestureThreshold"]
                                    if (propertyField != null) {
                                        // Object: swipeNavigationGestureThreshold
                                        val value: Length =
                                            if (propertyField is ObjectNode) {
                                                val node: ObjectNode = propertyField
                                                // The object goes to LengthParser.parseLength; any
                                                // other present value, JSON null included, ends in
                                                // the throw below.
                                                LengthParser.parseLength(node)
                                            } else {
                                                throw IOException(
                                                    ObjectHelpers.appendNode(
                                                        "JsonParser: Expected an object when parsing Length. Actual: ",
                                                        propertyField
                                                    )
                                                )
                                            }

                                        swipeNavigationGestureThreshold = value;
                                    }
                                }

                                // All fourteen values are worked out before the constructor runs,
                                // so an IOException above leaves no partly built options.
                                StackRendererOptions(
                                    animationDurationMs = animationDurationMs,
                                    disable3dPerspective = disable3dPerspective,
                                    disableAnimations = disableAnimations,
                                    fixDisappearingCharactersInChromeForAndroid = fixDisappearingCharactersInChromeForAndroid,
                                    goToAnimationDurationMs = goToAnimationDurationMs,
                                    ignoreAspectRatio = ignoreAspectRatio,
                                    pageBackgroundColor = pageBackgroundColor,
                                    pageTurnShadowMaxOpacity = pageTurnShadowMaxOpacity,
                                    perspectiveFactor = perspectiveFactor,
                                    rendererBackgroundShadowOpacity = rendererBackgroundShadowOpacity,
                                    rubberBandElasticity = rubberBandElasticity,
                                    showPageTurnShadow = showPageTurnShadow,
                                    showRendererBackgroundShadow = showRendererBackgroundShadow,
                                    swipeNavigationGestureThreshold = swipeNavigationGestureThreshold
                                )
                            } else {
                                // Reached when options is present but not an object; the message
                                // comes from ReaderUiUtils.describeNode.
                                throw IOException(
                                    ReaderUiUtils.describeNode(
                                        "JsonParser: Expected an object when parsing StackRendererOptions. Actual: ",
                                        propertyField
                                    )
                                )
                            }

                        options = value
                    }
                }

                // Example: {"rendererId": 2, "options": {"disable3dPerspective": true}} gives that
                // flag true, pageTurnShadowMaxOpacity 0.5, perspectiveFactor 2.0,
                // rendererBackgroundShadowOpacity 0.2, rubberBandElasticity 0.65, both shadow
                // flags true, and null durations and threshold.
                return Stack(
                    rendererId = rendererId,
                    options = options
                )
            }
        }
    }
}
