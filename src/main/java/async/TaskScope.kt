/*
 * TaskScope is another name for kotlinx CoroutineScope, so the two are interchangeable.
 */
package async

typealias TaskScope = kotlinx.coroutines.CoroutineScope
