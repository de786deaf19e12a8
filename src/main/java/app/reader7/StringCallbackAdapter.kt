/*
 * Passes each received string to handler.invoke; kind 0 and every other kind make the same call.
 */
package app.reader7

class StringCallbackAdapter(
    val handler: ReaderState2,
    val kind: Int
) : (String) -> Unit {

    override fun invoke(text: String) {
        when (kind) {
            0 -> handler.invoke(text)
            else -> handler.invoke(text)
        }
    }
}
