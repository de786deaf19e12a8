package app.sync2

/** An item of a synced list that stands for a value; [resolve] gives that value. */
interface SyncItem {
    fun resolve(): Any?
}
