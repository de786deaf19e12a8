/*
 * Holds one bookmark's page, phrase, position in the book, optional custom phrase, date, locator
 * and bookmark id. It has value-based equals, hashCode and toString over all eight fields, kept
 * consistent with each other.
 */
package app.bookmark2

import app.locator.SimpleLocatorData
import java.time.Instant

class BookmarkItem  (
    val id: Long,
    val page: Int,
    val phrase: String,
    val percentageInBook: Float,
    val customPhrase: String?,
    val date: Instant,
    val locatorData: SimpleLocatorData,
    val bookmarkId: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BookmarkItem) return false
        if (id != other.id) return false
        if (page != other.page) return false
        if (phrase != other.phrase) return false
        // Uses Float.compareTo rather than ==, so NaN equals NaN and 0.0f differs from -0.0f. This
        // matches Float.hashCode below, which keeps equals and hashCode consistent for those
        // values.
        if (percentageInBook.compareTo(other.percentageInBook) != 0) return false
        if (customPhrase != other.customPhrase) return false
        if (date != other.date) return false
        if (locatorData != other.locatorData) return false
        return bookmarkId == other.bookmarkId
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        // An Int needs no hashCode call; its value is added directly.
        result = 31 * result + page
        result = 31 * result + phrase.hashCode()
        result = 31 * result + percentageInBook.hashCode()
        result = 31 * result + (customPhrase?.hashCode() ?: 0)
        result = 31 * result + date.hashCode()
        result = 31 * result + locatorData.hashCode()
        result = 31 * result + bookmarkId.hashCode()
        return result
    }

    override fun toString(): String {
        return "BookMarkItem(id=$id, page=$page, phrase=$phrase, percentageInBook=$percentageInBook, customPhrase=$customPhrase, date=$date, locatorData=$locatorData, bookmarkId=$bookmarkId)"
    }

}
