/*
 * Holds one shared instance in INSTANCE and declares nothing else.
 */
package app.reader;

public final class Defaults {
    public static final Defaults INSTANCE = new Defaults();
}
