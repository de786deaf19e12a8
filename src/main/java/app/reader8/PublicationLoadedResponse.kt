/*
 * Carries the data of a loaded publication; PdfReaderPublicationImpl reads its timeline units from
 * readerPublicationData.
 */
package app.reader8

import app.ui3.IdentifierBase
import com.telnetro.readingsystem.base.ReaderPublicationData
import publication.PublicationData

data class PublicationLoadedResponse(
  val publicationId: Int,
  val resourceAccessId: IdentifierBase,
  val readerPublicationData: ReaderPublicationData,
  val publicationData: PublicationData,
  val encryptionEntries: List<Any?>,
)
