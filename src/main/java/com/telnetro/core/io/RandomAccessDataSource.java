package com.telnetro.core.io;

import java.io.IOException;

/**
 * A source of bytes that can be read at any offset, such as a publication file. Declared in Java
 * so that Kotlin callers read the size as a property.
 */
public interface RandomAccessDataSource {
    /** The total number of bytes. */
    long getSize();

    /** The bytes from start (inclusive) to end (exclusive). */
    byte[] fetchChunk(long start, long end) throws IOException;
}
