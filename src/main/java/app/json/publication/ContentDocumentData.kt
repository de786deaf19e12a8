/*
 * Holds one spine entry of a publication: its URL, spine position, layout, spread placement and
 * scripting flags. The companion's parse hands the JSON object to ContentDocumentDataParser.
 */
package app.json.publication

data class ContentDocumentData(val contentUrl: String, val hasRemoteResources: Boolean, val inLinearContent: Boolean, val indexInSpine: Int, val layout: ContentLayout, val mediaType: String?, val pageSpreadSlot: PageSpreadSlot, val scripted: Boolean, val syntheticSpreadBehavior: PreferredSyntheticSpreadBehavior) {
    companion object {
        /** Reads one spine entry of a publication's JSON. */
        fun parse(node: com.fasterxml.jackson.databind.node.ObjectNode): ContentDocumentData = ContentDocumentDataParser.parse(node)
    }
}
