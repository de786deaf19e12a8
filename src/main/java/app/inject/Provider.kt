package app.inject

/** A provider of the DI graph, under the name the graph's source factory gives it. */
typealias Provider = nj.c_2<Any?>

/** Makes the graph's providers single: each one builds its value once and then keeps it. */
object ProviderAdapter {
    /** [provider], wrapped so that its value is made on the first get() and kept for every later one. */
    @JvmStatic
    fun create(provider: nj.c_2<*>): Provider {
        @Suppress("UNCHECKED_CAST")
        return nj.b_2.a(provider as nj.c_2<Any?>)
    }
}
