package viewmodelfactory

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder

/** The injectable view-model classes and the builder of the component that creates them. */
class FactoryParts(
    @JvmField val keys: Map<Class<*>, Boolean>,
    @JvmField val builder: ViewModelComponentBuilder,
)
