/*
 * Holds a target state of any type, exposed as a plain JVM field.
 */
package app.license

data class TransitionTo(
    @JvmField val toState: Any
)
