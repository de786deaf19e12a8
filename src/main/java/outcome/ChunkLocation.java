package outcome;

import errors.ReaderCoroutineBlock;

/** A publication error, under the name the fetch errors implement. */
public interface ChunkLocation extends ReaderCoroutineBlock {
}
