/*
 * Holds one companion instance, created when the class loads.
 */
package app.reader2;

public abstract class ComposableSymbols {
    public static final ComposableSymbolsCompanion Companion = new ComposableSymbolsCompanion();
}
