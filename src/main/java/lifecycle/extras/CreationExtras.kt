/*
 * Holds keyed extras in insertion order. Equality, hash and text depend only on the map contents,
 * so instances of different subclasses with equal entries compare equal.
 */
package lifecycle.extras

abstract class CreationExtras internal constructor() {
    internal val extras: LinkedHashMap<Key<*>, Any?> = LinkedHashMap()

    override fun equals(other: Any?): Boolean {
        if (other is CreationExtras) {
            return extras == other.extras
        } else {
            return false
        }
    }

    override fun hashCode(): Int {
        return extras.hashCode()
    }

    override fun toString(): String {
        return "CreationExtras(extras=$extras)"
    }

    companion object

}
