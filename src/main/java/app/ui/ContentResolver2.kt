package app.ui

import app.bridge2.ReaderPublicationChannel
import app.locator.SimpleLocatorData
import com.telnetro.core.io.TelnetroResult
import com.telnetro.readingsystem.base.ContentLocationContentResolver
import com.telnetro.readingsystem.exception.toTelnetroException

/**
 * Reads the text at one location of a publication from the reading engine over [channel]. A
 * failed request comes back as an error result.
 */
class ContentResolver2(
    private val publicationId: Int,
    private val locator: SimpleLocatorData,
    private val channel: ReaderPublicationChannel,
) : ContentLocationContentResolver {

    /** The text of the location; a location without text gives an empty string. */
    override suspend fun fetchTextContent(): TelnetroResult<String> =
        try {
            TelnetroResult.Success(channel.locationTextContent(publicationId, locator) ?: "")
        } catch (t: Throwable) {
            TelnetroResult.Error(t.toTelnetroException())
        }

    override suspend fun fetchTextContentAfter(textLength: Int): TelnetroResult<String?> =
        try {
            TelnetroResult.Success(channel.locationTextContentAfter(publicationId, locator, textLength))
        } catch (t: Throwable) {
            TelnetroResult.Error(t.toTelnetroException())
        }

    override suspend fun fetchTextContentBefore(textLength: Int): TelnetroResult<String?> =
        try {
            TelnetroResult.Success(channel.locationTextContentBefore(publicationId, locator, textLength))
        } catch (t: Throwable) {
            TelnetroResult.Error(t.toTelnetroException())
        }
}
