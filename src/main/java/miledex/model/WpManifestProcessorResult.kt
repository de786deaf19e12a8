/*
 * Bundles the final WpManifestData with its list of validation errors.
 */
package miledex.model

import app.manifest.WpManifestData
import app.manifest.WpManifestValidationError

data class WpManifestProcessorResult(
    val processedManifestData: WpManifestData,
    val validationErrors: ArrayList<WpManifestValidationError>
)
