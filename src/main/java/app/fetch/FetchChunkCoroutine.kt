package app.fetch

import app.reader7.ChunkDataSource
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Reads [length] bytes at [offset] of the data source's file, as the reading engine's chunk reads ask: a Success with
 * the bytes, or a Failure with the read's error.
 */
class FetchChunkCoroutine(
    private val owner: ChunkDataSource,
    private val offset: Long,
    private val length: Long,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = owner.source.read(offset until offset + length)
}
