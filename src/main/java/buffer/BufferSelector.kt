package buffer

/** Chooses one of the buffers offered for a threshold. */
interface BufferSelector {
    /** Chooses by comparing [threshold] with zero. */
    fun chooseByThreshold(threshold: Long, below: Buffer, above: Buffer, fallback: Buffer): Buffer

    /** Chooses when no threshold decides. */
    fun chooseFallback(threshold: Long, below: Buffer, above: Buffer, fallback: Buffer): Buffer
}
