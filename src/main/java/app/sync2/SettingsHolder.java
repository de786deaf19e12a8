/*
 * Holds only a static ZipReadResult named Companion, created once when the class initializes.
 */
package app.sync2;

public final class SettingsHolder
{
    public static final ZipReadResult Companion;

    static {
        Companion = new ZipReadResult();
    }
}
