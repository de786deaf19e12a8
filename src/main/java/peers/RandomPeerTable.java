/*
 * A PeerTable whose keys are drawn at random and must be reserved through allocateKey before bind
 * accepts them.
 */
package peers;

import app.dispatch2.ReplicatorException;

import app.insets.ObjectHelpers;

import random.ThreadRandom;

import java.util.Random;

public final class RandomPeerTable extends PeerTable {

    /**
     * Equals Integer.MAX_VALUE. nextInt(Integer.MAX_VALUE) yields 0 to 2147483646, so every
     * allocated key passes checkKeyRange.
     */
    private static final long MAX_KEY = 2147483647L;

    @Override
    public final void requireBound(long aKey) {
        if (!isBound(aKey)) {
            throw new ReplicatorException("attempt to use un-reserved key", (Exception) null);
        }
    }

    @Override
    public final void checkKeyRange(long aKey) {
        if (aKey < 0 || aKey > MAX_KEY) {
            throw new IllegalArgumentException(ObjectHelpers.appendLong(aKey, "Key out of bounds: "));
        }
    }

    // Reserves a random unused key; it holds no peer until bound.
    public final synchronized long allocateKey() {
        // Redraws while the key is already bound. The null entry stored afterwards makes
        // requireBound pass, while peerFor still returns null until bind is called.
        long aKey;
        do {
            aKey = ((Random) ThreadRandom.random.get()).nextInt(Integer.MAX_VALUE);
        } while (isBound(aKey));
        storeBinding(aKey, null);
        return aKey;
    }
}
