/*
 * An IOException subtype for write failures, built from a source and target file message, a
 * wrapped out-of-space index error, or a plain message.
 */
package app.util2

import java.io.File
import java.io.IOException

open class WriteException : IOException {

    constructor(file: File, target: File?, msg: String): super(buildMessage(file, target, msg))

    constructor(e: IndexOutOfBoundsException): super("CodedOutputStream was writing to a flat byte array and ran out of space.", e)

    constructor(): super()

    constructor(msg: String?): super(msg)
    
    private companion object {
        // Produces "file -> target: msg", or "file: msg" when target is null.
        private fun buildMessage(file: File, target: File?, msg: String): String {
            val builder = StringBuilder(file.toString())
            if (target != null) {
                builder.append(" -> $target")
            }
            return builder.append(": ".plus(msg)).toString()
        }
    }

}
