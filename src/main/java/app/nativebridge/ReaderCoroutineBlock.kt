package app.nativebridge

/**
 * A request to the internal host with a method it does not serve. ResourceWebViewClient answers
 * this with HTTP 405 "Method Not Allowed".
 */
class ReaderCoroutineBlock(message: String) : BridgeException(message)
