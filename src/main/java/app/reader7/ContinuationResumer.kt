/*
 * Resumes a suspended cancellable continuation from a callback, and the kind sets what the waiting
 * coroutine receives. Kinds 0 and 2 resume with the value passed in, kind 1 turns a
 * TelnetroException into a null result, and any other kind resumes with Unit.
 */
package app.reader7

import app.license.LicenseSession
import com.telnetro.readingsystem.exception.TelnetroException
import kotlinx.coroutines.CancellableContinuation
import app.locator.SimpleLocatorData

class ContinuationResumer(val continuation: CancellableContinuation<Any?>, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any?
    {
        when(kind)
        {
            0 -> {
                val d = p1 as SimpleLocatorData
                // The isActive check skips the resume if the continuation was already cancelled or
                // resumed.
                if(continuation.isActive) {
                    continuation.resumeWith(Result.success(d))
                }
            }
            1 -> {
                // The exception is dropped; the waiting coroutine gets null and never sees the
                // error.
                p1 as TelnetroException
                if(continuation.isActive)
                {
                    continuation.resumeWith(Result.success(null))
                }
            }
            2 -> {
                val d = p1 as LicenseSession
                if(continuation.isActive)
                {
                    continuation.resumeWith(Result.success(d))
                }
            }
            else -> {
                p1 as Throwable
                continuation.resumeWith(Result.success(Unit))
            }
        }
        return Unit
    }
}
