package app.source

import app.result.Outcome

/** A publication's file as the reading engine reads it in chunks. */
interface ChunkSource {
    /** The file's size in bytes: a Success with the size, or a Failure with its error. */
    suspend fun fetch(): Outcome<Long>

    /** The bytes of the file in [range]: a Success with them (fewer at the end of the file), or a Failure with its error. */
    suspend fun read(range: LongRange): Outcome<ByteArray>
}
