package componentapi

import dagger.hilt.internal.GeneratedComponentManager

/**
 * An Android object that owns a generated dependency component (the application or an activity).
 * It is a [GeneratedComponentManager], so dagger.hilt.EntryPoints and the Hilt view-model factories find it.
 */
interface ComponentOwner : GeneratedComponentManager<Any> {
    val component: Any

    override fun generatedComponent(): Any = component
}
