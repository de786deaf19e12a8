/*
 * Abstract RandomBase that supplies a java.util.Random; its constructor goes through
 * RandomBase(int).
 */
package random;

import java.util.Random;

public abstract class RandomProvider extends RandomBase {
    public abstract Random getRandom();

    public RandomProvider() {
        super(0);
    }
}
