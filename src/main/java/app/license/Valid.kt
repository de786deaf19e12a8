/*
 * Machine state holding only the documents object, printed as valid(...).
 */
package app.license

data class Valid(
    val documents: TakeSearchContinuation
) : LicenseState() {
    override fun toString(): String = "valid(documents=$documents)"
}
