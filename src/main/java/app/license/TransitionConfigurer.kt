/*
 * Holds the transition handlers of a license-checking state machine. Each case casts the current
 * state and the incoming event to the types it expects, builds the next state, and returns
 * builder.transition from the current state to that one. caseIndex picks the handler, and any
 * index outside 0 to 15 runs case16. Starting from StartState, the flow goes through license
 * validation, an optional status fetch and validation, CheckLicenseStatus, RetrievePassphrase and
 * ValidateIntegrity, then optionally RegisterDevice, reaching ValidState, FailureState or
 * Cancelled. A mismatched type throws ClassCastException, so each index must match where
 * StateConfigurer registers it.
 */
package app.license

import app.links.Links
import org.readium.r2.shared.util.Instant

class TransitionConfigurer(val builder: StateBuilder, val caseIndex: Int) :
    (Any?, Any?) -> Any? {

    override fun invoke(r: Any?, msg: Any?): Any? {
        when (caseIndex) {
            0 -> return case0(r, msg)
            1 -> return case1(r, msg)
            2 -> return case2(r, msg)
            3 -> return case3(r, msg)
            4 -> return case4(r, msg)
            5 -> return case5(r, msg)
            6 -> return case6(r, msg)
            7 -> return case7(r, msg)
            8 -> return case8(r, msg)
            9 -> return case9(r, msg)
            10 -> return case10(r, msg)
            11 -> return case11(r, msg)
            12 -> return case12(r, msg)
            13 -> return case13(r, msg)
            14 -> return case14(r, msg)
            15 -> return case15(r, msg)
            else -> return case16(r, msg)
        }
    }

    /**
     * A non-null error on the ChunkEntry still ends in ValidState, with the error wrapped in
     * ZipArchiveData where the context would go; only an entry without an error asks for the
     * passphrase.
     */
    private fun case0(r: Any?, msg: Any?): Any? {
        val sharedData = r as CheckLicenseStatus
        msg as ChunkEntry
        val data = sharedData.license
        val crData = sharedData.status
        val error = msg.error

        return when {
            error != null -> builder.transition(
                sharedData, ValidState(
                    TakeSearchContinuation(
                        data,
                        ZipArchiveData(error),
                        crData,
                    )
                )
            )

            else -> builder.transition(sharedData, RetrievePassphrase(data, crData))
        }
    }

    /**
     * Data from the ReaderStateCallback sends the license back to status validation, while null
     * data accepts the documents as valid.
     */
    private fun case1(r: Any?, msg: Any?): Any? {
        val sharedData = r as RegisterDevice

        msg as ReaderStateCallback
        val data = sharedData.documents
        val deviceData = msg.data
        return when {
            deviceData != null -> {
                val data2 =
                    ValidateStatus(data.license, deviceData)

                return builder.transition(sharedData, data2)
            }

            else -> builder.transition(sharedData, ValidState(data))
        }
    }

    /**
     * A failed registration does not fail the license: the documents built earlier still become
     * ValidState.
     */
    private fun case2(r: Any?, msg: Any?): Any? {
        val sharedData = r as RegisterDevice
        msg as Failed
        val data = sharedData.documents
        return builder.transition(sharedData, ValidState(data))
    }

    private fun case3(r: Any?, msg: Any?): Any? {
        val sharedData = r as RetrievePassphrase
        msg as RetrievedPassphrase
        return builder.transition(
            sharedData, ValidateIntegrity(
                sharedData.license,
                sharedData.status,
                msg.passphrase,
            )
        )
    }

    private fun case4(r: Any?, msg: Any?): Any? {
        val sharedData = r as RetrievePassphrase
        msg as Failed
        return builder.transition(sharedData, FailureState(msg.error))
    }

    private fun case5(r: Any?, msg: Any?): Any? {
        val sharedData = r as RetrievePassphrase
        msg as ChunkLocation
        return builder.transition(sharedData, Cancelled)
    }

    private fun case6(r: Any?, msg: Any?): Any? {
        val sharedData = r as ValidateStatus
        val message = msg as ValidatedStatus
        val license = sharedData.license
        val status = message.status

        // The license is refetched when it was updated before the time the status document reports.
        return if (license.updated < status.licenseUpdated) {
            // For example, an updated time earlier than licenseUpdated goes to FetchLicenseStatus.
            // Equal times are not less, so they skip the refetch and go to CheckLicenseStatus with
            // the flag false.
            val data = FetchLicenseStatus(
                license,
                status,
            )
            builder.transition(
                sharedData,
                data,
            )
        } else {
            val data = CheckLicenseStatus(
                license,
                status,
                false,
            )
            builder.transition(sharedData, data)
        }
    }

    private fun case7(r: Any?, msg: Any?): Any? {
        val sharedData = r as ValidateStatus
        msg as Failed
        // A status that fails validation is dropped and null is passed, so checking continues with
        // the license alone.
        val data = CheckLicenseStatus(sharedData.license, null, false)
        return builder.transition(sharedData, data)
    }

    private fun case8(r: Any?, msg: Any?): Any? {
        val sharedData = r as ValidateIntegrity
        msg as ValidatedIntegrity
        val status = sharedData.status
        val data = TakeSearchContinuation(
            sharedData.license,
            ValidContext(msg.context),
            status,
        )

        // The register link is looked up only when a status exists. With no status or no such
        // link, registration is skipped and the state becomes ValidState at once.
        val link = if (status != null) status.links.find("register", null) else null
        return when {
            link != null -> builder.transition(
                sharedData,
                RegisterDevice(data, link)
            )

            else -> builder.transition(sharedData, ValidState(data))
        }
    }

    private fun case9(r: Any?, msg: Any?): Any? {
        val sharedData = r as ValidateIntegrity
        msg as Failed
        return builder.transition(sharedData, FailureState(msg.error))
    }

    /**
     * The refetched license is validated again with its status kept, so case 13 then goes to
     * CheckLicenseStatus instead of fetching the status a second time.
     */
    private fun case10(r: Any?, msg: Any?): Any? {
        val sharedData = r as FetchLicenseStatus
        msg as RetrievedLicenseData
        val data = ValidateLicense(
            msg.data,
            sharedData.status,
        )
        return builder.transition(sharedData, data)
    }

    /**
     * If the refetch fails, the older license and status are kept and the third argument is set to
     * true, unlike the other routes into CheckLicenseStatus.
     */
    private fun case11(r: Any?, msg: Any?): Any? {
        val sharedData = r as FetchLicenseStatus
        msg as Failed
        val data = CheckLicenseStatus(
            sharedData.license,
            sharedData.status,
            true,
        )
        return builder.transition(sharedData, data)
    }

    /**
     * Sends the license from the ValidState documents back to status validation whenever new
     * status data arrives.
     */
    private fun case12(r: Any?, msg: Any?): Any? {
        val sharedData = r as ValidState
        val message = msg as RetrievedStatusData
        val data = ValidateStatus(
            sharedData.documents.license,
            message.data,
        )

        return builder.transition(
            sharedData,
            data
        )
    }

    /**
     * The status is null when the flow comes from StartState through case 15, so the status is
     * then fetched; it is non-null after a refetch through case 10.
     */
    private fun case13(r: Any?, msg: Any?): Any? {
        val sharedData = r as ValidateLicense
        msg as ValidatedLicense
        val data = msg.license
        val statusUrl = sharedData.status

        return when {
            statusUrl != null -> builder.transition(
                sharedData,
                CheckLicenseStatus(
                    data,
                    statusUrl,
                    false,
                )
            )

            else -> builder.transition(sharedData, FetchStatus(data))
        }
    }

    private fun case14(r: Any?, msg: Any?): Any? {
        val sharedData = r as ValidateLicense
        msg as Failed
        val data = FailureState(msg.error)
        return builder.transition(sharedData, data)
    }

    private fun case15(r: Any?, msg: Any?): Any? {
        val sharedData = r as StartState
        msg as RetrievedLicenseData

        val data = ValidateLicense(
            msg.data,
            null,
        )
        return builder.transition(sharedData, data)
    }

    private fun case16(r: Any?, msg: Any?): Any? {
        val sharedData = r as FetchStatus
        val message = msg as RetrievedStatusData
        val data = ValidateStatus(
            sharedData.license,
            message.data,
        )
        return builder.transition(
            sharedData,
            data
        )
    }
}
