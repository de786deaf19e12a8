package navowners

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.compositionLocalOf
import navevents.EventDispatcherOwner

/** The navigation-event dispatcher owner provided to the composition; none by default. */
object EventOwnerLocal {
    @JvmField
    val local = compositionLocalOf<EventDispatcherOwner?> { null }

    @OptIn(InternalComposeApi::class)
    @JvmStatic
    fun current(composer: Composer): EventDispatcherOwner? = composer.consume(local)
}
