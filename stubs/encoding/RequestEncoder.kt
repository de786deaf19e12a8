// Stand-in for the licence client's request encoder, which the first commit names but does not hold: it would turn a
// licence request into the hidden form the licence server reads. No key or encoding is made up here: one can be made
// (it holds nothing, so the licence client carries it as the first commit's does), but every encode refuses, logging
// "RequestEncoder: refused" and throwing; the licence client's call fails on it, so no licence request goes out and
// the licence check stays closed.
package encoding

import android.util.Log

class RequestEncoder {
    companion object {
        @JvmStatic
        fun encode(encoder: RequestEncoder, body: String, nonce: ByteArray): String {
            Log.w("RequestEncoder", "refused: the licence request encoder is not in this tree")
            throw IllegalStateException("RequestEncoder is not in this tree")
        }
    }
}
