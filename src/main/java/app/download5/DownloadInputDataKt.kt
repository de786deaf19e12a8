package app.download5

import androidx.work.workDataOf

/**
 * Input data for download work requests.
 */
fun buildInputData(publicationId: String, fileStateId: String) = workDataOf(
    "PARAM_PUBLICATION_ID" to publicationId,
    "PARAM_FILE_STATE_ID" to fileStateId,
)
