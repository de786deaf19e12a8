/*
 * Keeps the publication list state in step with the repository's table flow for as long as the
 * ViewModel lives.
 */
package app.database2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.publication.PublicationRepository
import app.publications.PublicationListState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach

/** ViewModel for the publication list screen. */
class PublicationListViewModel(
    publicationRepository: PublicationRepository,
) : ViewModel() {
    /**
     * Starts with an empty list until the repository flow first emits.
     */
    internal val publicationsState: MutableStateFlow<PublicationListState> =
        MutableStateFlow(PublicationListState(emptyList()))
    val publicationsStateFlow = publicationsState.asStateFlow()

    init {
        // Each emission replaces the whole state with a new PublicationListState; mapLatest passes
        // values through unchanged.
        publicationRepository.observeTables()
            .mapLatest {
                it
            }
            .onEach {
                publicationsState.value = PublicationListState(it)
            }
            .launchIn(viewModelScope)
    }
}
