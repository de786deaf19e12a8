/*
 * Copies the given extras' entries on construction and reads values by key, returning null when a
 * key is absent.
 */
package lifecycle.extras

class MutableCreationExtras(
    initialExtras: CreationExtras = Empty,
) : CreationExtras() {

    init {
        extras.putAll(initialExtras.extras)
    }

    operator fun get(key: Key<*>): Any? {
        return extras[key]
    }

}
