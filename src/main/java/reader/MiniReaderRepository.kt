package reader

import kotlinx.coroutines.flow.Flow

/**
 * Whether the mini "continue reading" bar of the library is shown.
 */
interface MiniReaderRepository {
    fun observeVisibility(): Flow<Boolean>

    suspend fun setVisible(visible: Boolean)
}
