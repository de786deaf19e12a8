package app.sheet

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The click on an item of a sheet: hands the item to [onSelect], then runs the suspending [onDismiss]
 * (hiding the sheet) in [scope]. [kind] is the lambda's number in the first commit; the contents
 * sheet makes kind 3.
 */
class ScopedItemAction(
    val scope: CoroutineScope,
    val onSelect: Function1<*, *>,
    val onDismiss: Function1<*, *>,
    val kind: Int,
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(item: Any?) {
        (onSelect as (Any?) -> Any?).invoke(item)
        scope.launch { (onDismiss as suspend () -> Unit).invoke() }
    }
}
