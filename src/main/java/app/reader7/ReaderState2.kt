package app.reader7

/**
 * A reader callback that takes one piece of text, such as the word or search result tapped.
 */
fun interface ReaderState2 {
    fun invoke(text: String)
}
