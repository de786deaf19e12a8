package com.telnetro.readingsystem.audio

import com.telnetro.core.io.TelnetroResult
import com.telnetro.readingsystem.base.PublicationMetadata
import com.telnetro.readingsystem.base.ReaderPublicationNavigation
import com.telnetro.readingsystem.exception.TelnetroException

/**
 * Navigation can be fetched either as a suspend call returning a TelnetroResult, or through
 * callbacks where a failure arrives as a TelnetroException in onError.
 */
public interface AudioPublication {
    /**
     * Get the signature for this publication configuration.
     */
    public val hashSignature: String

    /**
     * Get the publication metadata for this publication.
     */
    public val metadata: PublicationMetadata

    /**
     * Fetch navigation for this publication.
     *
     * Callers can also use the alternative method `fetchPublicationNavigation` which uses callbacks instead.
     *
     * @return The result holding the navigation once ready.
     */
    public suspend fun fetchPublicationNavigation(): TelnetroResult<ReaderPublicationNavigation>

    /**
     * Fetch navigation for this publication, reporting the outcome through the given callbacks.
     */
    public fun fetchPublicationNavigation(
        onSuccess: (ReaderPublicationNavigation) -> Unit,
        onError: (TelnetroException) -> Unit
    )
}
