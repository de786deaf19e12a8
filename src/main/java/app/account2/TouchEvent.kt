package app.account2

/**
 * What tapping an account screen item does; the screen hands it to its action callback.
 */
interface TouchEvent

/**
 * The action of an item that does nothing when tapped.
 */
object NoAction : TouchEvent {
    override fun toString(): String = "NoAction"
}
