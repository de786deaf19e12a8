package app.storage

import app.bridge2.ReaderPublicationChannel
import com.telnetro.readingsystem.base.ReaderPublicationStorageArea
import com.telnetro.readingsystem.base.ReaderPublicationStorageAreaType

/**
 * A web storage area of the publication [channelId], reached through the publication channel
 * [container].
 */
class ItemStore(
    override val areaType: ReaderPublicationStorageAreaType,
    val channelId: Int,
    val container: ReaderPublicationChannel,
) : ReaderPublicationStorageArea

/** The name the publication storage gives its areas. */
typealias StorageArea = ItemStore
