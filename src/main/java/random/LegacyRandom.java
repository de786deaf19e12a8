package random;

import java.util.Random;

/** Hands out the calling thread's own java.util.Random, for platforms before API 34. */
public final class LegacyRandom extends RandomProvider {
    @Override
    public Random getRandom() {
        return ThreadRandom.random.get();
    }
}
