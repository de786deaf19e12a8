package com.telnetro.core.io

import app.zip.ZipArchiveInformation
import app.zip.ZipResourceProviderOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import resource.ResourceMetadata

/**
 * A [ResourceProvider] that reads resources from a ZIP archive.
 */
public interface ZipResourceProvider : ResourceProvider {

    /** Information about the ZIP archive. */
    public val zipArchiveInformation: ZipArchiveInformation

    /** Serialized representation of the ZIP archive information. */
    public val serializedZipArchiveInformation: ByteArray

    /** Cache size for ZIP chunks. */
    public val chunkCacheSize: Int

    /**
     * Redeclared without a body, so every implementation must supply its own manifest.
     */
    override fun getResourceManifest(): List<ResourceMetadata>

    public companion object {
        /**
         * Creates a [ZipResourceProvider] for the given [RandomAccessDataSource].
         *
         * The work is performed on [Dispatchers.IO].
         *
         * @param dataSource The data source containing the ZIP archive.
         * @param zipResourceProviderOptions Options for the resource provider.
         * @return A [TelnetroResult] containing either the [ZipResourceProvider] or an error.
         */
        public suspend fun create(
            dataSource: RandomAccessDataSource,
            zipResourceProviderOptions: ZipResourceProviderOptions = ZipResourceProviderOptions(),
        ): TelnetroResult<ZipResourceProvider> = withContext(Dispatchers.IO) {
            // Opening runs on Dispatchers.IO, keeping blocking data-source reads off the caller's
            // thread; the caller resumes on its own dispatcher with the opener's result.
            openZipResourceProvider(
                dataSource = dataSource,
                options = zipResourceProviderOptions,
            )
        }
    }
}
