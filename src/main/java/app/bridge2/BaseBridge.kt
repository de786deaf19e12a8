package app.bridge2

import app.nativebridge.ReadingSystemEngineClient

/**
 * Base for the bridges that talk to the reading system engine.
 */
abstract class BaseBridge {
    //TODO: This should probably be retrieved an injected via a getter or setter
    lateinit var bridgeInput: ReadingSystemEngineClient

    // The names the engine's API classes reach the client by.
    val client: ReadingSystemEngineClient get() = bridgeInput
    val bridge: ReadingSystemEngineClient get() = bridgeInput
    fun bridge(): ReadingSystemEngineClient = bridgeInput
    fun nativeBridge(): ReadingSystemEngineClient = bridgeInput
    fun engineClient(): ReadingSystemEngineClient = bridgeInput

    open fun reset() { }

}
