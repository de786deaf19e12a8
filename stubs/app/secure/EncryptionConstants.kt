// Stand-in for the reading engine's hidden constants (the key material of its licence preferences and the scripts that
// start, block and unblock the reader page), which the first commit names but does not hold. None is made up here:
// every read fails, so the licence preferences and the engine page they guard stay closed.
package app.secure

object EncryptionConstants {
    val IV: String get() = absent("IV")
    val PASSWORD: String get() = absent("PASSWORD")
    val SALT: String get() = absent("SALT")
    val PREFS_NAME: String get() = absent("PREFS_NAME")
    val DATA_KEY: String get() = absent("DATA_KEY")
    val EXTRA_KEY: String get() = absent("EXTRA_KEY")
    val STARTUP_SCRIPT: String get() = absent("STARTUP_SCRIPT")
    val BLOCK_SCRIPT: String get() = absent("BLOCK_SCRIPT")
    val UNBLOCK_SCRIPT: String get() = absent("UNBLOCK_SCRIPT")

    private fun absent(name: String): Nothing = throw IllegalStateException("EncryptionConstants.$name is not in this tree")
}
