package lifecycle.extras

/** Key of a value in [CreationExtras]. */
interface CreationExtrasKey

/** The keys of [CreationExtras], by the value type they stand for. */
typealias Key<T> = CreationExtrasKey

/** Creation extras that hold nothing. */
object Empty : CreationExtras()
