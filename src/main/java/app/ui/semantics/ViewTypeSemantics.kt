/*
 * Semantics block for one of two view-type toggle tabs in the library: viewType 0 describes the
 * grid tab, and any other value describes the list tab. Each tab sets a localized content
 * description and the Tab role. It marks itself selected when the library state's current view
 * type matches it, so accessibility services can announce which layout is active.
 */
package app.ui.semantics

import android.content.Context
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import app.library.LibraryState
import app.ui.viewtype.GridTag
import app.ui.viewtype.ListViewType
import com.evderio.reader.app.R

class ViewTypeSemantics(private val context: Context, private val state: LibraryState, private val viewType: Int) : (Any?) -> Unit {
    override fun invoke(n: Any?): Unit {
        (n
                                as SemanticsPropertyReceiver).let {
            when ( viewType) {
                0 -> {
                    it.contentDescription =
                        context.getString(R.string.view_type_grid_cd)
                    it.role = Role.Tab
                    it.selected =
                        state.viewType == GridTag.INSTANCE
                }


                else -> {
                    it.contentDescription =
                        context.getString(R.string.view_type_list_cd)
                    it.role = Role.Tab
                    it.selected =
                        state.viewType == ListViewType
                }
            }
        }
    }
}
