/*
 * Sets defaultIndex to zero at class load and creates four ThreadLocal objects in a local array.
 */
package app.time;

public abstract class ThreadLocalSlots {
    public static final int defaultIndex;

    static {
        defaultIndex = 0;
        ThreadLocal[] slots = new ThreadLocal[4];
        for (int i = 0; i < 4; i++) {
            slots[i] = new ThreadLocal();
        }
    }
}
