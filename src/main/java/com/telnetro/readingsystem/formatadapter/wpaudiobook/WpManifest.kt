package com.telnetro.readingsystem.formatadapter.wpaudiobook

import android.net.Uri

import com.telnetro.core.io.ResourceProvider

import app.manifest.WpManifestData
import app.manifest.WpManifestValidationError

/**
 * Represents a MileDex manifest. Provides information about the publication as extracted from the manifest
 * together with any validation errors.
 */
public interface WpManifest {
    /**
     * The processed MileDex manifest data.
     */
    public val processedManifestData: WpManifestData

    /**
     * The errors found during validation of the MileDex manifest, if any. An empty list indicates no validation errors.
     */
    public val validationErrors: List<WpManifestValidationError>

    /**
     * Resource provider to be used for resolving the resources in the MileDex publication.
     */
    public val manifestResourceProvider: ResourceProvider

    /**
     * The URL of the manifest file.
     */
    public val manifestUrl: Uri
}
