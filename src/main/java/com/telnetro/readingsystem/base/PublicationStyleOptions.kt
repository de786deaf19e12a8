/*
 * Holds the reader's styling choices for a publication and converts them to and from Jackson JSON.
 * serialize writes every field in declaration order into an object the caller has already opened,
 * and hands nested values to their own serialize or writeTo methods. parse reads an ObjectNode
 * back and fills any missing key with the same default the constructor uses. Most nullable fields
 * round-trip as an explicit JSON null, but pageMargins is left out when unset, and parse rejects
 * an explicit null for it. Neither method opens or closes the outer object, so callers must wrap
 * them in writeStartObject and writeEndObject.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import app.document.Length
import app.document.RectMargins
import java.io.IOException

/**
 * Options for changing how the publication is styled.
 */
data class PublicationStyleOptions(
    /**
     * The default font family, serif unless set.
     */
    val defaultFontFamily: PublicationStyleOptionsDefaultFontFamily = PublicationStyleOptionsDefaultFontFamily.SERIF,

    /**
     * Whether CSS animations are disabled.
     */
    val disableCssAnimations: Boolean = false,

    /**
     * The font set used to style the publication.
     */
    val fontSet: PublicationStyleFontSet? = null,

    /**
     * A scale factor applied to font sizes.
     */
    val fontSizeScaleFactor: Double = 1.0,

    /**
     * Additional space between letters.
     */
    val letterSpacing: Length? = null,

    /**
     * A scale factor applied to the line height.
     */
    val lineHeightScaleFactor: Double = 1.0,

    /**
     * The page margins. Left out of the serialized form when not set.
     */
    val pageMargins: RectMargins? = null,

    /**
     * The color palette used to style the publication.
     */
    val palette: PublicationStylePalette? = null,

    /**
     * The hyphenation mode.
     */
    val hyphens: Hyphens? = null,

    /**
     * Whether the publication defined horizontal page margins are removed.
     */
    val removePublicationDefinedHorizontalPageMargins: Boolean = false,

    /**
     * The text alignment options.
     */
    val textAlignment: PublicationStyleTextAlignmentOptions? = null,

    /**
     * The typography reset options.
     */
    val typographyResetOptions: PublicationStyleTypographyResetOptions =
        PublicationStyleTypographyResetOptions(),

    /**
     * Additional space between words.
     */
    val wordSpacing: Length? = null
) {
    /**
     * Writes fields only, not the surrounding braces. The generator must be positioned inside an
     * open object, or Jackson rejects the first writeFieldName.
     */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("defaultFontFamily")
        // No object is opened here, so the enum's serialize must write exactly one value to follow
        // the field name.
        defaultFontFamily.serialize(generator)
        generator.writeFieldName("disableCssAnimations")
        generator.writeBoolean(disableCssAnimations)
        // The let block ends in writeEndObject, which returns Unit rather than null. The run
        // branch therefore fires only when fontSet itself is null, and it writes an explicit null.
        fontSet?.let {
            generator.writeFieldName("fontSet")
            generator.writeStartObject()
            it.serialize(generator)
            generator.writeEndObject()
        } ?: run {
            generator.writeNullField("fontSet")
        }
        generator.writeFieldName("fontSizeScaleFactor")
        generator.writeNumber(fontSizeScaleFactor)
        letterSpacing?.let {
            generator.writeFieldName("letterSpacing")
            generator.writeStartObject()
            it.writeTo(generator)
            generator.writeEndObject()
        } ?: run {
            generator.writeNullField("letterSpacing")
        }
        generator.writeFieldName("lineHeightScaleFactor")
        generator.writeNumber(lineHeightScaleFactor)
        // There is no null branch here: an unset pageMargins leaves the key out entirely. That is
        // why parse accepts only an object for it.
        pageMargins?.let {
            generator.writeFieldName("pageMargins")
            generator.writeStartObject()
            it.writeTo(generator)
            generator.writeEndObject()
        }
        palette?.let {
            generator.writeFieldName("palette")
            generator.writeStartObject()
            it.serialize(generator)
            generator.writeEndObject()
        } ?: run {
            generator.writeNullField("palette")
        }
        // Hyphens writes its own value directly, without a wrapping object, so parse hands the raw
        // node to Hyphens.parse.
        hyphens?.let {
            generator.writeFieldName("hyphens")
            it.serialize(generator)
        } ?: run {
            generator.writeNullField("hyphens")
        }
        generator.writeFieldName("removePublicationDefinedHorizontalPageMargins")
        generator.writeBoolean(removePublicationDefinedHorizontalPageMargins)
        textAlignment?.let {
            generator.writeFieldName("textAlignment")
            generator.writeStartObject()
            it.serialize(generator)
            generator.writeEndObject()
        } ?: run {
            generator.writeNullField("textAlignment")
        }
        // typographyResetOptions is non-null, so it is always written as an object and never as
        // null.
        generator.writeFieldName("typographyResetOptions")
        generator.writeStartObject()
        typographyResetOptions.serialize(generator)
        generator.writeEndObject()
        wordSpacing?.let {
            generator.writeFieldName("wordSpacing")
            generator.writeStartObject()
            it.writeTo(generator)
            generator.writeEndObject()
        } ?: run {
            generator.writeNullField("wordSpacing")
        }
    }

    companion object {
        /**
         * Every optional key follows one pattern. A missing key, where get returns Kotlin null,
         * falls back to the constructor default, while a present JSON null node is handled per
         * field as shown below.
         */
        @Throws(IOException::class)
        fun parse(node: ObjectNode): PublicationStyleOptions {
            val defaultFontFamilyNode: JsonNode? = node.get("defaultFontFamily")
            val defaultFontFamily: PublicationStyleOptionsDefaultFontFamily =
                defaultFontFamilyNode?.let {
                    PublicationStyleOptionsDefaultFontFamily.parse(it)
                } ?: PublicationStyleOptionsDefaultFontFamily.SERIF
            val disableCssAnimationsNode: JsonNode? = node.get("disableCssAnimations")
            // asBoolean converts rather than checks the value. A JSON null or non-boolean value
            // gives false, while the text "true" gives true.
            val disableCssAnimations: Boolean = disableCssAnimationsNode?.asBoolean() ?: false
            val fontSetNode: JsonNode? = node.get("fontSet")
            val fontSet: PublicationStyleFontSet? = fontSetNode?.let {
                // An explicit JSON null, which serialize writes for an unset font set, maps back
                // to null rather than failing the object check.
                if (it.isNull) {
                    return@let null
                }
                if (it !is ObjectNode) {
                    throw IOException(
                        "JsonParser: Expected an object when parsing PublicationStyleFontSet. Actual: $it"
                    )
                }
                PublicationStyleFontSet.parse(it)
            }
            val fontSizeScaleFactorNode: JsonNode? = node.get("fontSizeScaleFactor")
            // Only a missing key gives 1.0. A present node goes through asDouble, so a JSON null
            // or non-numeric text becomes 0.0, while text such as "1.5" becomes 1.5.
            val fontSizeScaleFactor: Double = fontSizeScaleFactorNode?.asDouble() ?: 1.0
            val letterSpacingNode: JsonNode? = node.get("letterSpacing")
            // letterSpacing and wordSpacing are parsed the same way: a null node gives null, and
            // an object is handed to Length.parseLength.
            val letterSpacing: Length? = letterSpacingNode?.let {
                if (it.isNull) {
                    return@let null
                }
                if (it !is ObjectNode) {
                    throw IOException(
                        "JsonParser: Expected an object when parsing Length. Actual: $it"
                    )
                }
                Length.parseLength(it)
            }
            val lineHeightScaleFactorNode: JsonNode? = node.get("lineHeightScaleFactor")
            val lineHeightScaleFactor: Double = lineHeightScaleFactorNode?.asDouble() ?: 1.0
            val pageMarginsNode: JsonNode? = node.get("pageMargins")
            // There is no isNull check here, so an explicit null for pageMargins throws; serialize
            // never writes one.
            val pageMargins: RectMargins? = pageMarginsNode?.let {
                if (it !is ObjectNode) {
                    throw IOException(
                        "JsonParser: Expected an object when parsing RectMargins. Actual: $it"
                    )
                }
                RectMargins.parseRectMargins(it)
            }
            val paletteNode: JsonNode? = node.get("palette")
            val palette: PublicationStylePalette? = paletteNode?.let {
                if (it.isNull) {
                    return@let null
                }
                if (it !is ObjectNode) {
                    throw IOException(
                        "JsonParser: Expected an object when parsing PublicationStylePalette. Actual: $it"
                    )
                }
                PublicationStylePalette.parse(it)
            }
            val hyphensNode: JsonNode? = node.get("hyphens")
            // No object check is made, so the accepted shape of a non-null hyphens node is decided
            // by Hyphens.parse alone.
            val hyphens: Hyphens? = hyphensNode?.let {
                if (it.isNull) {
                    return@let null
                }
                Hyphens.parse(it)
            }
            val removePublicationDefinedHorizontalPageMarginsNode: JsonNode? = node.get("removePublicationDefinedHorizontalPageMargins")
            val removePublicationDefinedHorizontalPageMargins: Boolean =
                removePublicationDefinedHorizontalPageMarginsNode?.asBoolean() ?: false
            val textAlignmentNode: JsonNode? = node.get("textAlignment")
            val textAlignment: PublicationStyleTextAlignmentOptions? = textAlignmentNode?.let {
                if (it.isNull) {
                    return@let null
                }
                if (it !is ObjectNode) {
                    throw IOException(
                        "JsonParser: Expected an object when parsing PublicationStyleTextAlignmentOptions. Actual: $it"
                    )
                }
                PublicationStyleTextAlignmentOptions.parse(it)
            }
            val typographyResetOptionsNode: JsonNode? = node.get("typographyResetOptions")
            // A missing key builds a fresh default instance, while an explicit null, like any
            // other non-object, throws.
            val typographyResetOptions: PublicationStyleTypographyResetOptions =
                typographyResetOptionsNode?.let {
                    if (it !is ObjectNode) {
                        throw IOException(
                            "JsonParser: Expected an object when parsing PublicationStyleTypographyResetOptions. Actual: $it"
                        )
                    }
                    PublicationStyleTypographyResetOptions.parse(it)
                } ?: PublicationStyleTypographyResetOptions()
            val wordSpacingNode: JsonNode? = node.get("wordSpacing")
            val wordSpacing: Length? = wordSpacingNode?.let {
                if (it.isNull) {
                    return@let null
                }
                if (it !is ObjectNode) {
                    throw IOException(
                        "JsonParser: Expected an object when parsing Length. Actual: $it"
                    )
                }
                Length.parseLength(it)
            }
            // Arguments are positional and must follow the constructor's declaration order.
            // Swapping two arguments of the same type, such as the Double scale factors or the
            // Length spacings, would still compile but would assign the wrong values.
            return PublicationStyleOptions(defaultFontFamily, disableCssAnimations, fontSet, fontSizeScaleFactor, letterSpacing, lineHeightScaleFactor, pageMargins, palette, hyphens, removePublicationDefinedHorizontalPageMargins, textAlignment, typographyResetOptions, wordSpacing)
        }
    }
}
