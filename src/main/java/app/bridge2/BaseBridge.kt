package app.bridge2

import app.nativebridge.ReadingSystemEngineClient

/**
 * Base for the bridges that talk to the reading system engine.
 */
abstract class BaseBridge {
    //TODO: This should probably be retrieved an injected via a getter or setter
    lateinit var bridgeInput: ReadingSystemEngineClient

    open fun reset() { }

}
