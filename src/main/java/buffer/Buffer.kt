package buffer

/** A buffer that a [BufferSelector] chooses between. */
interface Buffer
