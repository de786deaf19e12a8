package provider

/** What a [Provider] makes: [factory] builds the value. */
class Spec(@JvmField val factory: () -> Any?)

/** Makes the value a [Spec] describes. */
interface Provider {
    fun provide(spec: Spec): Any?
}
