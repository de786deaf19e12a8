package text.charset

import java.nio.charset.Charset

/** The charset the app encodes and decodes its text with. */
object CharsetHolder {
    @JvmField
    val charset: Charset = Charsets.UTF_8
}
