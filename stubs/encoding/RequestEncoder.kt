// Stand-in for the licence client's request encoder, which the first commit names but does not hold: it would turn a
// licence request into the hidden form the licence server reads. No key or encoding is made up here: every call fails,
// so no licence request goes out and the licence check stays closed.
package encoding

class RequestEncoder private constructor() {
    companion object {
        @JvmStatic
        fun encode(encoder: RequestEncoder, body: String, nonce: ByteArray): String =
            throw IllegalStateException("RequestEncoder is not in this tree")
    }
}
