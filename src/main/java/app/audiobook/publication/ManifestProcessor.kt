/*
 * The process method parses the text with Jackson and reads inLanguage and dir once. These serve
 * as the default language and direction for every string, creator and link below it. Helper
 * methods each accept a single value or an array and return null for a missing or JSON-null
 * property. The linkedResources helper appends to the one error list that process returns with the
 * data. Invalid JSON, a root that is not an object and an empty reading order are thrown as
 * PARSE_ERROR instead of being reported.
 */
package app.audiobook.publication

import android.net.Uri
import app.manifest.WpEntityData
import app.manifest.WpLocalizableString
import app.manifest.WpLocalizableStringDirection
import app.manifest.WpManifestData
import app.manifest.WpManifestValidationError
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.node.ObjectNode
import miledex.model.WpLinkedResourceDataInternal
import miledex.model.WpManifestProcessorResult
import miledex.model.WpPublicationEntryPage
import miledex.model.WpPublicationErrorType
import miledex.model.WpPublicationException
import uriutils.UriUtils

/**
 * Turns the manifest text of a web publication into its canonical form: every list-valued
 * property becomes a list, names become localizable strings, creators become entities, links
 * become linked resources with their URLs resolved against the manifest. What can be mended is
 * reported as a validation error; a manifest that is not a JSON object, or that has no reading
 * order, cannot be used.
 */
internal object ManifestProcessor {

    /**
     * Each of these keys is read through entities into a creator list of the same name.
     */
    private val creatorProperties = listOf(
        "artist", "author", "colorist", "contributor", "creator", "editor", "illustrator", "inker",
        "letterer", "penciler", "publisher", "readBy", "translator",
    )

    /**
     * Any root key outside this list is kept in extraProperties.
     */
    private val knownProperties = creatorProperties + listOf(
        "@context", "abridged", "accessMode", "accessModeSufficient", "accessibilityFeature",
        "accessibilityHazard", "accessibilitySummary", "conformsTo", "dateModified", "datePublished",
        "dir", "duration", "id", "inLanguage", "links", "name", "readingOrder", "readingProgression",
        "resources", "type", "uniqueResources", "url",
    )

    @Throws(WpPublicationException::class)
    fun process(manifestContent: String, manifestUri: Uri, entryPage: WpPublicationEntryPage?): WpManifestProcessorResult {
        // Any parsing exception becomes a PARSE_ERROR that carries the parser's message.
        val root = try {
            ObjectMapper().readTree(manifestContent)
        } catch (e: Exception) {
            throw WpPublicationException(WpPublicationErrorType.PARSE_ERROR, "The manifest is not valid JSON: ${e.message}")
        }
        if (root !is ObjectNode) {
            throw WpPublicationException(WpPublicationErrorType.PARSE_ERROR, "The manifest is not a JSON object")
        }
        val errors = ArrayList<WpManifestValidationError>()
        // Only the first entry of inLanguage becomes the default language, whether it is given as
        // a string or an array.
        val language = strings(root.get("inLanguage"))?.firstOrNull()
        // A dir value missing from the lookup leaves the default direction null.
        val direction = root.get("dir")?.asText()?.let { WpLocalizableStringDirection.lookup.value[it] }

        // Reading-order entries without a url are dropped and reported. If every entry is dropped,
        // the empty list still causes the exception below.
        val readingOrder = linkedResources(root.get("readingOrder"), manifestUri, language, direction, errors)
        if (readingOrder.isNullOrEmpty()) {
            throw WpPublicationException(WpPublicationErrorType.PARSE_ERROR, "The manifest has no reading order")
        }
        // The resources and links helpers return null when the property is absent; these become
        // empty lists.
        val resources = linkedResources(root.get("resources"), manifestUri, language, direction, errors) ?: emptyList()
        val links = linkedResources(root.get("links"), manifestUri, language, direction, errors) ?: emptyList()

        // Without a name in the manifest, the entry page's title names the publication.
        var name = localizableStrings(root.get("name"), language, direction)
        // The missing name is reported even when the entry page supplies a title.
        if (name.isNullOrEmpty()) {
            val title = entryPage?.document?.title()
            // A missing or blank title leaves the name as an empty list.
            name = if (!title.isNullOrBlank()) listOf(WpLocalizableString(direction, language, title)) else emptyList()
            errors.add(WpManifestValidationError(null, "The manifest has no name"))
        }

        // Any value other than "ltr" or "rtl" becomes "ltr". Only a value that is present is
        // reported, so an absent property passes silently.
        var readingProgression = root.get("readingProgression")?.asText()
        if (readingProgression != "ltr" && readingProgression != "rtl") {
            if (readingProgression != null) {
                errors.add(WpManifestValidationError(null, "Unknown reading progression \"$readingProgression\", \"ltr\" is used"))
            }
            readingProgression = "ltr"
        }

        // Unknown values are stored as their JSON node's toString text, not as parsed objects, and
        // insertion order is kept.
        val extraProperties = LinkedHashMap<String, Any>()
        for ((key, value) in root.fields()) {
            if (key !in knownProperties) extraProperties[key] = value.toString()
        }

        // The unique resources are the reading order and the resources, without fragments.
        val uniqueResources = (readingOrder + resources)
            .map { UriUtils.toUrlString(Uri.parse(it.url)) }
            .distinct()

        // The root and the default language and direction are captured, so each creator property
        // is one lookup.
        fun creators(key: String) = entities(root.get(key), language, direction)

        // Missing properties fall back as follows: type becomes ["CreativeWork"], conformsTo an
        // empty list, and extraProperties null when nothing is extra. The url values are resolved
        // against the manifest like link URLs.
        val data = WpManifestData(
            abridged = root.get("abridged")?.asBoolean(),
            accessMode = strings(root.get("accessMode")),
            accessModeSufficient = strings(root.get("accessModeSufficient")),
            accessibilityFeature = strings(root.get("accessibilityFeature")),
            accessibilityHazard = strings(root.get("accessibilityHazard")),
            accessibilitySummary = localizableStrings(root.get("accessibilitySummary"), language, direction)?.firstOrNull(),
            artist = creators("artist"),
            author = creators("author"),
            colorist = creators("colorist"),
            conformsTo = ArrayList(strings(root.get("conformsTo")) ?: emptyList()),
            contributor = creators("contributor"),
            creator = creators("creator"),
            dateModified = root.get("dateModified")?.asText(),
            datePublished = root.get("datePublished")?.asText(),
            direction = direction?.value,
            duration = root.get("duration")?.asText(),
            editor = creators("editor"),
            extraProperties = extraProperties.ifEmpty { null },
            id = root.get("id")?.asText(),
            illustrator = creators("illustrator"),
            inLanguage = strings(root.get("inLanguage")),
            inker = creators("inker"),
            letterer = creators("letterer"),
            links = ArrayList(links.map { it.toResource() }),
            name = name,
            penciler = creators("penciler"),
            publisher = creators("publisher"),
            readBy = creators("readBy"),
            readingOrder = readingOrder.map { it.toResource() },
            readingProgression = readingProgression,
            resources = ArrayList(resources.map { it.toResource() }),
            translator = creators("translator"),
            type = strings(root.get("type")) ?: listOf("CreativeWork"),
            uniqueResources = uniqueResources,
            url = strings(root.get("url"))?.map { resolve(manifestUri, it) },
        )
        // The validation errors are returned with the data rather than thrown, so a usable
        // manifest can still carry errors.
        return WpManifestProcessorResult(data, errors)
    }

    /** A string or an array of them; anything else in an array is skipped. */
    private fun strings(node: JsonNode?): List<String>? = when {
        // An absent property and a JSON null both give null rather than an empty list.
        node == null || node.isNull -> null
        // Objects and arrays nested inside an array are skipped; only scalar items are turned into
        // text.
        node.isArray -> node.filter { it.isValueNode }.map { it.asText() }
        else -> listOf(node.asText())
    }

    /** A string, a localizable string object, or an array of them. */
    private fun localizableStrings(
        node: JsonNode?,
        language: String?,
        direction: WpLocalizableStringDirection?,
    ): List<WpLocalizableString>? {
        if (node == null || node.isNull) return null
        val items = if (node.isArray) node.toList() else listOf(node)
        // Items that are neither an object with a value nor a scalar are dropped, so the list can
        // be empty.
        return items.mapNotNull { item ->
            when {
                // An object's own direction and language override the defaults. An unknown
                // direction falls back to the default direction rather than to null.
                item is ObjectNode -> item.get("value")?.asText()?.let { value ->
                    WpLocalizableString(
                        item.get("direction")?.asText()?.let { WpLocalizableStringDirection.lookup.value[it] } ?: direction,
                        item.get("language")?.asText() ?: language,
                        value,
                    )
                }
                item.isValueNode -> WpLocalizableString(direction, language, item.asText())
                else -> null
            }
        }
    }

    /** A creator: a plain name is a person of that name, an object an entity with its names. */
    private fun entities(
        node: JsonNode?,
        language: String?,
        direction: WpLocalizableStringDirection?,
    ): List<Any>? {
        // Same input shape as localizableStrings: a single item or an array, with null for an
        // absent or JSON-null node.
        if (node == null || node.isNull) return null
        val items = if (node.isArray) node.toList() else listOf(node)
        return items.mapNotNull { item ->
            when {
                item is ObjectNode -> {
                    val name = localizableStrings(item.get("name"), language, direction)
                    // An object creator with no name is dropped. Otherwise its type defaults to
                    // ["Person"].
                    if (name.isNullOrEmpty()) null else WpEntityData(
                        null,
                        item.get("id")?.asText(),
                        strings(item.get("identifier")),
                        ArrayList(name),
                        strings(item.get("type")) ?: listOf("Person"),
                        item.get("url")?.asText(),
                    )
                }
                // A bare string is a person with only a name, in the default language and
                // direction.
                item.isValueNode -> WpEntityData(
                    null, null, null,
                    arrayListOf(WpLocalizableString(direction, language, item.asText())),
                    listOf("Person"), null,
                )
                else -> null
            }
        }
    }

    /**
     * Links: a URL string, or an object with at least a url. The URLs are resolved against the
     * manifest; a link without a URL is left out and reported.
     */
    private fun linkedResources(
        node: JsonNode?,
        manifestUri: Uri,
        language: String?,
        direction: WpLocalizableStringDirection?,
        errors: ArrayList<WpManifestValidationError>,
    ): List<WpLinkedResourceDataInternal>? {
        if (node == null || node.isNull) return null
        val items = if (node.isArray) node.toList() else listOf(node)
        // Items that are neither objects nor scalars are dropped without being reported.
        return items.mapNotNull { item ->
            when {
                item is ObjectNode -> {
                    val url = item.get("url")?.asText()
                    // A blank url counts as missing, so the link is dropped and reported.
                    if (url.isNullOrBlank()) {
                        errors.add(WpManifestValidationError(null, "A linked resource has no url: $item"))
                        null
                    } else {
                        // Every key outside linkedResourceProperties is kept as JSON text in the
                        // link's own extraProperties.
                        val extra = LinkedHashMap<String, Any>()
                        for ((key, value) in item.fields()) {
                            if (key !in linkedResourceProperties) extra[key] = value.toString()
                        }
                        // Alternates go through the same method recursively, so their missing URLs
                        // land in the same error list.
                        WpLinkedResourceDataInternal(
                            alternate = linkedResources(item.get("alternate"), manifestUri, language, direction, errors),
                            description = localizableStrings(item.get("description"), language, direction)?.firstOrNull(),
                            duration = item.get("duration")?.asText(),
                            encodingFormat = item.get("encodingFormat")?.asText(),
                            extraProperties = extra.ifEmpty { null },
                            integrity = item.get("integrity")?.asText(),
                            name = localizableStrings(item.get("name"), language, direction),
                            rel = strings(item.get("rel")),
                            type = strings(item.get("type")) ?: listOf("LinkedResource"),
                            url = resolve(manifestUri, url),
                        )
                    }
                }
                // A bare string is taken as the link's URL, with the type ["LinkedResource"] and
                // no other properties.
                item.isValueNode -> WpLinkedResourceDataInternal(
                    null, null, null, null, null, null, null, null, listOf("LinkedResource"),
                    resolve(manifestUri, item.asText()),
                )
                else -> null
            }
        }
    }

    /**
     * The keys read into named fields of a linked resource; all others become its extra
     * properties.
     */
    private val linkedResourceProperties = setOf(
        "alternate", "description", "duration", "encodingFormat", "integrity", "name", "rel", "type", "url",
    )

    /**
     * Relative URLs are resolved against the manifest's location, and the result is then
     * normalized.
     */
    private fun resolve(base: Uri, url: String): String = UriUtils.normalize(UriUtils.resolve(base, url)).toString()
}
