/*
 * Bridge exception for a bad request; both constructors hand only the message to the parent.
 */
package app.nativebridge

class BadRequestException : BridgeException {
  constructor(message: String) : super(message)

  constructor(message: String, code: Int) : super(message)
}
