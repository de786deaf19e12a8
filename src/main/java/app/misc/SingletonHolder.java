/*
 * Provides one shared SingletonHolder in INSTANCE, and the class declares no state of its own.
 */
package app.misc;

public final class SingletonHolder {
   public static final SingletonHolder INSTANCE = new SingletonHolder();
}
