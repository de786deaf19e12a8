package random;

import java.util.Random;

/** One java.util.Random per thread, created on the thread's first use. */
public final class ThreadRandom {
    public static final ThreadLocal<Random> random = new ThreadLocal<Random>() {
        @Override
        protected Random initialValue() {
            return new Random();
        }
    };

    private ThreadRandom() {
    }
}
