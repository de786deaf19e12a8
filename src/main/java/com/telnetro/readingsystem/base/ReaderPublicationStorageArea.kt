package com.telnetro.readingsystem.base

/**
 * One web storage area, local or session, of a reader publication.
 */
interface ReaderPublicationStorageArea {
    val areaType: ReaderPublicationStorageAreaType
}
