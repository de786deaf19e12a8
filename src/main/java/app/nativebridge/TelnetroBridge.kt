package app.nativebridge

/** The JavaScript interface the reader page posts its bridge messages to. */
typealias TelnetroBridge = MessageHandler
