package app.database2

import componentmanagers.SavedStateHandleHolder
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.internal.GeneratedComponent

/**
 * The component that an activity keeps across configuration changes; its view models' components are built
 * under it.
 */
class ZipErrorCode(
    @JvmField val singletonComponent: AppComponent,
    @JvmField val savedStateHandleHolder: SavedStateHandleHolder,
) : ActivityRetainedComponent, GeneratedComponent
