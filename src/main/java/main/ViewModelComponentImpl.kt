/*
 * Creates view models for the Hilt view-model factory. It wraps the singleton component, the
 * retained component and one SavedStateHandle in a ProviderFactory. It then exposes a map from
 * class to provider, in which each entry calls the matching provider of that factory. KEYS lists
 * the same eleven classes as the provider map. Neither map holds any class that takes assisted
 * arguments.
 */
package main

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.database2.ProviderFactory
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.internal.GeneratedComponent
import javax.inject.Provider

/**
 * The component that creates one view model: the injectable view-model classes, each created through the
 * generated view-model providers of [ProviderFactory].
 */
class ViewModelComponentImpl(
    singletonComponent: SingletonComponentImpl,
    retainedComponent: RetainedComponentImpl,
    savedStateHandle: SavedStateHandle,
    @JvmField val viewModelLifecycle: ViewModelLifecycle,
) : ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    /**
     * Built once in the constructor, so every provider in the map below draws on the same
     * SavedStateHandle and retained component; viewModelLifecycle is not passed into it.
     */
    @JvmField
    val factory = ProviderFactory(singletonComponent, retainedComponent, savedStateHandle)

    /**
     * A new map is built on each call. Each Provider defers creation until its get() is called,
     * and each get() asks the factory's provider again. Whether that yields a new instance rests
     * on the factory's provider. A view model added here also needs its class in KEYS, or the
     * factory will not look it up.
     */
    override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> = mapOf(
        app.flow2.ReaderViewModel::class.java to Provider { factory.readerViewModelProvider.get() as ViewModel },
        app.reader.BookReaderViewModel::class.java to Provider { factory.bookReaderViewModelProvider.get() as ViewModel },
        app.ui3.TutorialViewModel2::class.java to Provider { factory.tutorialViewModel2Provider.get() as ViewModel },
        app.reading.LibraryViewModel::class.java to Provider { factory.libraryViewModelProvider.get() as ViewModel },
        app.database2.MainViewModel::class.java to Provider { factory.mainViewModelProvider.get() as ViewModel },
        app.database2.PublicationListViewModel::class.java to
            Provider { factory.publicationListViewModelProvider.get() as ViewModel },
        app.ui3.TutorialViewModel::class.java to Provider { factory.tutorialViewModelProvider.get() as ViewModel },
        app.database2.RootViewModel::class.java to Provider { factory.rootViewModelProvider.get() as ViewModel },
        app.search.SearchViewModel::class.java to Provider { factory.searchViewModelProvider.get() as ViewModel },
        app.flow2.AccountViewModel::class.java to Provider { factory.accountViewModelProvider.get() as ViewModel },
        app.database2.VolumeKeyViewModel::class.java to Provider { factory.volumeKeyViewModelProvider.get() as ViewModel },
    )

    /**
     * Empty, so no view model of this component is created with assisted arguments.
     */
    override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()

    /**
     * Built once as a constant. associateWith over eleven distinct classes gives eleven entries,
     * each mapped to true. ActivityComponentImpl returns this same map as its view-model keys.
     */
    companion object {
        /** The view-model classes that this component injects, as the view-model factories look them up. */
        @JvmField
        val KEYS: Map<Class<*>, Boolean> = listOf(
            app.flow2.ReaderViewModel::class.java,
            app.reader.BookReaderViewModel::class.java,
            app.ui3.TutorialViewModel2::class.java,
            app.reading.LibraryViewModel::class.java,
            app.database2.MainViewModel::class.java,
            app.database2.PublicationListViewModel::class.java,
            app.ui3.TutorialViewModel::class.java,
            app.database2.RootViewModel::class.java,
            app.search.SearchViewModel::class.java,
            app.flow2.AccountViewModel::class.java,
            app.database2.VolumeKeyViewModel::class.java,
        ).associateWith { true }
    }
}
