/*
 * Holds a book's descriptive metadata, where only the published date and description may be null;
 * toString prints an empty subtitle entry because the class has no subtitle field.
 */
package app.reader6

data class BookInfo(
    val title: String,
    val author: String,
    val publisher: String,
    val editor: String,
    val published: String?,
    val imprint: String,
    val language: String,
    val description: String?,
    val isbn: String,
) {
    override fun toString(): String {
        return "BookInfo(title=$title, subtitle=, author=$author, publisher=$publisher, editor=$editor, published=$published, imprint=$imprint, language=$language, description=$description, isbn=$isbn)"
    }

}
