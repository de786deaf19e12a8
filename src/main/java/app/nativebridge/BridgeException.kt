/*
 * Abstract base for bridge errors, passing its message to TelnetroException.
 */
package app.nativebridge

import com.telnetro.readingsystem.exception.TelnetroException

abstract class BridgeException : TelnetroException {
  constructor(message: String) : super(message)
}
