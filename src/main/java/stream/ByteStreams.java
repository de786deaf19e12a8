/*
 * Byte helpers over a SeekableChannel: a little-endian integer decoder, a read that must fill a
 * buffer, and a read of up to a given count in bounded chunks.
 */
package stream;

import channel.SeekableChannel;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public abstract class ByteStreams {
    public static final byte[] EMPTY_BYTES = new byte[0];

    public static long readLittleEndian(int offset, byte[] data, int length) {
        if (length > 8) {
            throw new IllegalArgumentException("Can't read more than eight bytes into a long value");
        }
        long result = 0;
        // Byte i lands at bit 8*i, so {0x01, 0x02} with length 2 gives 0x0201 = 513; masking with
        // 0xFF stops sign extension of negative bytes.
        for (int i = 0; i < length; i++) {
            result |= (data[offset + i] & 0xFFL) << (i * 8);
        }
        return result;
    }

    public static void readFully(SeekableChannel channel, ByteBuffer buffer) throws java.io.IOException {
        int remaining = buffer.remaining();
        int totalRead = 0;
        while (totalRead < remaining) {
            int bytesRead = channel.read(buffer);
            // A read of zero or less ends the loop; the shortfall then raises EOFException rather
            // than leaving a partly filled buffer unnoticed.
            if (bytesRead <= 0) {
                break;
            }
            totalRead += bytesRead;
        }
        if (totalRead < remaining) {
            throw new EOFException();
        }
    }

    public static byte[] readBytes(SeekableChannel channel, int bytesCount) throws java.io.IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // Chunks are capped at 8024 bytes and each pass limits the buffer to the bytes still
        // wanted; an early end returns fewer bytes without an exception, and a count of 0 returns
        // an empty array.
        ByteBuffer buffer = ByteBuffer.allocate(Math.min(bytesCount, 8024));
        int totalRead = 0;
        while (totalRead < bytesCount) {
            ((Buffer) buffer).limit(Math.min(bytesCount - totalRead, buffer.capacity()));
            int bytesRead = channel.read(buffer);
            if (bytesRead <= 0) {
                break;
            }
            outputStream.write(buffer.array(), 0, bytesRead);
            ((Buffer) buffer).rewind();
            totalRead += bytesRead;
        }
        return outputStream.toByteArray();
    }
}
