package app.license

import app.license.StatusDocument as w_2
import app.document.PublicationMetadata

/** First state: nothing is known until the license data arrives. */
object ItemLookup : LicenseState() {
    override fun toString(): String = "start"
}

/** The start state under the name the transitions use. */
typealias StartState = ItemLookup

/**
 * Checks the license dates and status; [statusDocumentTakesPrecedence] is set when the license
 * could not be refetched after the status reported a newer one.
 */
data class CheckLicenseStatus(
    val license: PublicationMetadata,
    val status: w_2?,
    val statusDocumentTakesPrecedence: Boolean,
) : LicenseState() {
    override fun toString(): String =
        "checkLicenseStatus(license=$license, status=$status, statusDocumentTakesPrecedence=$statusDocumentTakesPrecedence)"
}

/** The status check state under the name the state machine registers it by. */
typealias EngineState = CheckLicenseStatus

/** Final state when the passphrase prompt was cancelled. */
object Cancelled : LicenseState() {
    override fun toString(): String = "cancelled"
}

/** The cancelled state under the name the state machine registers it by. */
typealias DataSourceId = Cancelled

/** The valid state under the name the transitions use. */
typealias ValidState = Valid

/** The license refetch state under the name the transitions use. */
typealias FetchLicenseStatus = FetchLicense

/** The failure state under the name the state machine registers it by. */
typealias ReaderColor = FailureState
