/*
 * Ignores range changes. When it gets a non-empty page list while isReady and isEnabled are both
 * true, it launches a coroutine that resolves pageState.value through getCanonicalLocator.
 */
package app.reader7

import androidx.compose.runtime.MutableState
import com.telnetro.readingsystem.base.ReaderView
import com.telnetro.readingsystem.base.VisiblePage
import com.telnetro.readingsystem.listener.OnVisibleContentChangedListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class VisiblePagesListener(
    private val scope: CoroutineScope,
    private val isReady: MutableState<Boolean>,
    private val isEnabled: MutableState<Boolean>,
    private val onVisibleChanged: (Any?) -> Unit,
    private val readerView: ReaderView,
    private val pageState: MutableState<Any?>,
) : OnVisibleContentChangedListener {
    override fun onVisibleRangeChanged(range: oa.b_2) {}

    override fun onVisiblePagesChanged(visiblePages: List<VisiblePage>) {
        if (isReady.value && isEnabled.value && visiblePages.isNotEmpty()) {
            scope.launch {
                // onVisibleChanged runs only when pageState was non-null and the lookup returned
                // non-null. It receives pageState.value read again afterwards, not the value that
                // was resolved.
                pageState.value?.let { page ->
                    readerView.getCanonicalLocator(page as app.locator.b_2)
                }?.let { onVisibleChanged(pageState.value) }
            }
        }
    }
}
