/*
 * An immutable value bundling a view type, a sort type, a database state and a network state.
 */
package app.library

import app.download3.SortType
import app.ui.viewtype.PageColorSpec

data class LibraryState(val viewType: PageColorSpec,
                        val sortType: SortType,
                        val dataBaseState: ChunkLocation,
                        val networkState: FormStatus)
