/*
 * Presents the byte range from offset to offset + length of a shared SeekableChannel as an
 * InputStream with its own position. Each read positions the channel and reads from it as one step
 * inside readAt, then advances position by the bytes obtained.
 */
package stream;

import channel.SeekableChannel;

import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * An input stream exposing a slice of a {@link SeekableChannel}.
 *
 * This implementation is thread-safe. Every read synchronizes on the channel,
 * which means that read operations from different positions may block one another.
 */
public final class SliceInputStream extends InputStream {
    public final SeekableChannel source;
    public final long end;
    public long position;
    public ByteBuffer buffer;

    public SliceInputStream(long offset, long length, SeekableChannel source) {
        this.source = source;
        this.end = offset + length;
        // The sum falls below offset on overflow or a negative length; offset Long.MAX_VALUE with
        // length 1 wraps and is rejected.
        if (this.end < offset) {
            throw new IllegalArgumentException("Invalid length of stream at offset=" + offset + ", length=" + length);
        }
        this.position = offset;
    }

    @Override
    public synchronized int read() throws java.io.IOException {
        if (position >= end) {
            return -1;
        }
        if (buffer == null) {
            buffer = ByteBuffer.allocate(1);
        } else {
            ((Buffer) buffer).rewind();
        }
        // The one-byte buffer is reused; readAt flips it so get returns the byte just read, and a
        // read of 0 or -1 is reported as end of stream.
        if (readAt(position, buffer) < 1) {
            return -1;
        }
        position += 1;
        return buffer.get() & 0xFF;
    }

    @Override
    public synchronized int read(byte[] dest, int offset, int length) throws java.io.IOException {
        if (position >= end) {
            return -1;
        }
        // The request is clipped to the slice end: with end 150, position 140 and length 64, at
        // most 10 bytes are read.
        long l = Math.min(length, end - position);
        if (l <= 0) {
            return 0;
        }
        if (offset < 0 || offset > dest.length || l > dest.length - offset) {
            throw new IndexOutOfBoundsException("offset or len are out of bounds");
        }
        ByteBuffer wrap = ByteBuffer.wrap(dest, offset, (int) l);
        int readAt = readAt(position, wrap);
        if (readAt > 0) {
            position += readAt;
        }
        return readAt;
    }

    public final int readAt(long offset, ByteBuffer dest) throws java.io.IOException {
        int read;
        synchronized (source) {
            source.position(offset);
            read = source.read(dest);
        }
        ((Buffer) dest).flip();
        return read;
    }
}
