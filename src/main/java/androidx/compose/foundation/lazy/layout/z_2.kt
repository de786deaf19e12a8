package androidx.compose.foundation.lazy.layout

import app.publication.ui.BookMenuAction
import app.reading.LibraryViewModelBase
import io.PublicationService
import org.readium.r2.shared.publication.r0_2

/**
 * A one-argument callback whose body [kind] selects. Kind 18, the search screen's book menu: hands
 * the chosen action to the view model [target] once it has closed the menu, as the library screen does. Kind 22, a content
 * protection's step when the publication is made: sets [target], the factory of its protection
 * service, on the publication builder's services.
 */
class z_2(private val target: Any, private val kind: Int) : (Any) -> Unit {
    override fun invoke(action: Any) {
        when (kind) {
            22 -> (action as r0_2).c.x(PublicationService::class, target as Function1<*, *>)
            else -> (target as LibraryViewModelBase).run { setBookMenuItem(null); onBookMenuAction(action as BookMenuAction) }
        }
    }
}
