package annotations

/** Marks a member that needs a runtime permission the caller must hold before calling it. */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.CLASS)
annotation class ChunkLocation
