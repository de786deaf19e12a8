package app.reader8

import app.ui3.AppUtils
import com.telnetro.readingsystem.base.ReaderPublicationData
import publication.PublicationData

/**
 * Holds everything a loaded publication is built from.
 */
data class PublicationLoadedResponse(
  val publicationId: Int,
  val resourceAccessId: AppUtils,
  val readerPublicationData: ReaderPublicationData,
  val publicationData: PublicationData,
  val encryptionEntries: List<Any?>,
)
