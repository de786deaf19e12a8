/*
 * Returns the calling thread's ThreadLocalRandom, so each thread uses its own generator.
 */
package random2

import random.RandomProvider
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : RandomProvider() {

    override fun getRandom(): Random {
        return ThreadLocalRandom.current()
    }
}
