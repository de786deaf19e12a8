/*
 * Holds the text, icons, optional secondary text, arrow flag, web link and touch action of one
 * item, with value equality written out by hand. Two items with the same field values compare
 * equal and hash alike.
 */
package app.account2

class AccountUiItem(
    val text: String,
    val idIconResources: Int,
    val idIconRightResources: Int? = null,
    val secondaryText: String? = null,
    val hasArrow: Boolean = false,
    val webUrl: String? = null,
    val action: TouchEvent
) {
    /**
     * Compares every constructor field, action included, so equality also depends on how
     * TouchEvent defines equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccountUiItem) return false
        return text == other.text &&
                idIconResources == other.idIconResources &&
                idIconRightResources == other.idIconRightResources &&
                secondaryText == other.secondaryText &&
                hasArrow == other.hasArrow &&
                webUrl == other.webUrl &&
                action == other.action
    }

    /**
     * Folds the fields in the same order as equals, using the multiply-by-31 scheme. A null
     * optional field contributes 0, so equal items get equal hashes.
     */
    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + idIconResources.hashCode()
        result = 31 * result + (idIconRightResources?.hashCode() ?: 0)
        result = 31 * result + (secondaryText?.hashCode() ?: 0)
        result = 31 * result + hasArrow.hashCode()
        result = 31 * result + (webUrl?.hashCode() ?: 0)
        result = 31 * result + action.hashCode()
        return result
    }

    override fun toString(): String {
        return "AccountUiItem(" +
                "text=$text, " +
                "idIconResources=$idIconResources, " +
                "idIconRightResources=$idIconRightResources, " +
                "secondaryText=$secondaryText, " +
                "hasArrow=$hasArrow, " +
                "webUrl=$webUrl, " +
                "action=$action)"
    }
}
