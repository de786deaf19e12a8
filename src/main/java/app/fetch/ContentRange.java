/*
 * Comparable base type whose only member is a static ReaderColor companion.
 */
package app.fetch;

public abstract class ContentRange implements Comparable {
    public static final ReaderColor Companion = new ReaderColor();
}
