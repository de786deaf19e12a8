package dm

/** Answers an authentication challenge of [response] with the request to retry, or null to give up. */
interface c_2 {
    fun a(route: k1_2?, response: g1_2): Request?
}
