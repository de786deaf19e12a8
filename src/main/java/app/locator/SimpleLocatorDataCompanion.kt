/*
 * Parses a SimpleLocatorData from a Jackson object node. Both sourceUrl and selectors must be
 * present; if either is missing, it throws an IOException naming that property, checking sourceUrl
 * first.
 */
package app.locator

import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

object SimpleLocatorDataCompanion {
    @Throws(IOException::class)
    fun fromJson(node: ObjectNode): SimpleLocatorData {
        val sourceUrl_ = node["sourceUrl"];
        val sourceUrl: String;
        // Only an absent key fails this check; an explicit JSON null is a node, so it passes and
        // asText turns it into text.
        if(sourceUrl_ != null) {
            sourceUrl = sourceUrl_.asText();
        } else {
            throw IOException("JsonParser: Property missing when parsing SimpleLocatorData: 'sourceUrl'");
        }
        val selectors: kotlin.collections.List<kotlin.String>;
        val selectors_ = node["selectors"];
        if(selectors_ != null) {
            // Each child is converted with asText, so non-string entries become their text form
            // and a scalar value gives an empty list.
            selectors = selectors_.map { it.asText() };
        } else {
            throw IOException("JsonParser: Property missing when parsing SimpleLocatorData: 'selectors'");
        }
        return SimpleLocatorData(sourceUrl, selectors);
    }

}
