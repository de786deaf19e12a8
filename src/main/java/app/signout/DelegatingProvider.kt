package app.signout

/** The clean-up that signing out runs: it stops sync and clears the signed-in user's local data. */
fun interface DelegatingProvider {
    suspend fun run()
}
