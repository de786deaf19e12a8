package app.license

/** An event raised while a license is checked; the state machine moves on it. */
abstract class LicenseResult

/** A step of the license check failed with [error]. */
data class Failed(val error: Exception) : LicenseResult()

/** The failed event under the name the state work raises it by. */
typealias ReaderState = Failed

/** The license status was checked; [error] is set when the license can't be used now. */
data class ChunkEntry(val error: jn.t0_2?) : LicenseResult()

/** The device was registered; [data] is the status document returned, if any. */
class ReaderStateCallback(val data: ByteArray?) : LicenseResult()

/** The user cancelled the passphrase prompt. */
object ChunkLocation : LicenseResult()
