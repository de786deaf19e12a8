package app.reader2;

/** The companion of {@link ComposableSymbols}; it holds nothing. */
public final class ComposableSymbolsCompanion {
}
