package channel;

import java.nio.channels.SeekableByteChannel;

/**
 * A byte channel with a position that can be moved, read in slices by the stream helpers.
 */
public interface SeekableChannel extends SeekableByteChannel {
}
