/*
 * Annotation at a locator within a layer whose option changes are forwarded to onOptionsSet along
 * with the annotation's serial number. Once destroyed is set, it rejects any further option
 * change.
 */
package app.reader8

import com.telnetro.readingsystem.base.ReaderViewAnnotation
import com.telnetro.readingsystem.base.ReaderViewAnnotationOptions
import com.telnetro.readingsystem.exception.ViewAnnotationDestroyedException
import app.locator.SimpleLocatorData
import app.reader7.AnnotationCounter

class ViewAnnotationImpl(override val locator: SimpleLocatorData, internal val layerIndex: Int, private val onOptionsSet: (ReaderViewAnnotationOptions?, Int) -> Unit) : ReaderViewAnnotation {
    override var options: ReaderViewAnnotationOptions? = null
        set(value) {
            if (destroyed) throw ViewAnnotationDestroyedException()
            if (value == field) return
            field = value
            onOptionsSet(value, serialNumber)
        }

    override var destroyed: Boolean = false
        set(value) {
            field = value
        }

    override var intersectsVisibleRange: Boolean = false
        set(value) {
            field = value
        }

    override var customData: Any? = null
        set(value) {
            field = value
        }

    /**
     * Each construction takes AnnotationCounter's current value and advances the counter.
     */
    internal val serialNumber: Int = AnnotationCounter.count++
}
