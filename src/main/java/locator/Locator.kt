package locator

/**
 * The engine's locator: the simple locator data that crosses the bridge.
 */
typealias Locator = app.locator.SimpleLocatorData
