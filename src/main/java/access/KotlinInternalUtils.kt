package access

import dagger.hilt.internal.GeneratedComponentManager

object KotlinInternalUtils {
    /**
     * Returns the component that [owner] holds, through which the entry point [entryPoint] is reached.
     */
    @JvmStatic
    fun get(owner: Any, entryPoint: Class<*>): Any {
        require(owner is GeneratedComponentManager<*>) {
            "Given component holder ${owner.javaClass} does not implement GeneratedComponentManager"
        }
        return owner.generatedComponent()
            ?: throw IllegalStateException("No component for entry point ${entryPoint.name}")
    }
}
