/*
 * Pairs user-facing text with an optional underlying failure. The secondary constructors wrap
 * either a string resource, made plural when a quantity is given, or a literal string.
 */
package app.publication.errors

import app.error.PublicationFailure

class ErrorMessage(val text: LocalizedMessage, val cause: PublicationFailure?) {
    constructor(resId: Int, args: Array<Any>, cause: PublicationFailure?) : this(ResourceText(resId, args, null), cause)
    constructor(resId: Int, quantity: Int?, args: Array<Any>, cause: PublicationFailure?) : this(ResourceText(resId, args, quantity), cause)
    constructor(msg: String, cause: ReaderError?): this(text = LiteralText(msg), cause)

}
