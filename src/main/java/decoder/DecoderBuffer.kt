package decoder

/** A buffer that a stream reads sample data into; [flags] marks what it holds (4: end of stream). */
open class DecoderBuffer {
    @JvmField
    var flags: Int = 0
}
