/*
 * Serves size queries and byte-range reads for a ChunkSource. Each call passes a task and
 * dl.e_2.INSTANCE to wk.y_2.E, then unpacks the returned object. A Success yields its value. A
 * Failure becomes a bare IOException that does not carry the ErrorInfo. Any other object throws
 * a3.e_2.
 */
package app.reader7;

import app.error.ErrorInfo;
import app.fetch.FetchChunkCoroutine;
import app.reader.tasks.ReaderSuspendTask;
import app.result.Failure;
import app.result.Success;
import app.source.ChunkSource;
import com.telnetro.core.io.RandomAccessDataSource;

import java.io.IOException;

public final class ChunkDataSource implements RandomAccessDataSource {

    public final ChunkSource source;

    public ChunkDataSource(ChunkSource source) {
        this.source = source;
    }

    @Override
    public final long getSize() {
        try {
            wk.j0_2 dispatchers = wk.j0_2.INSTANCE;
            dl.e_2 dispatcher = dl.e_2.INSTANCE;
            Object result = wk.y_2.E(dispatcher, new ReaderSuspendTask(this, null, 3));

            if (result instanceof Success) {
                // The value is read as a Number, so any boxed numeric type converts to long.
                return ((Number) ((Success) result).value).longValue();
            }
            if (result instanceof Failure) {
                ErrorInfo error = (ErrorInfo) ((Failure) result).error;
                throw new IOException();
            }
            throw new a3.e_2(0);
        } catch (Throwable thrown) {
            // getSize declares no checked exception. This rethrows the IOException, and any other
            // throwable, unchanged and unwrapped, so callers can still receive a checked
            // IOException.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final byte[] fetchChunk(long offset, long length) throws IOException {
        wk.j0_2 dispatchers = wk.j0_2.INSTANCE;
        dl.e_2 dispatcher = dl.e_2.INSTANCE;
        // offset and length go to the coroutine as given; no range or sign check happens in this
        // method.
        Object result = wk.y_2.E(dispatcher, new FetchChunkCoroutine(this, offset, length, null));

        if (result instanceof Success) {
            return (byte[]) ((Success) result).value;
        }
        if (result instanceof Failure) {
            ErrorInfo error = (ErrorInfo) ((Failure) result).error;
            throw new IOException();
        }
        throw new a3.e_2(0);
    }

    // Rethrows a checked exception from a method that cannot declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
