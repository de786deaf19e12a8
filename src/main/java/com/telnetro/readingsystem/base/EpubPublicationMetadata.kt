/*
 * Extends publication metadata with a mutable, nullable unique identifier item for EPUB
 * publications.
 */
package com.telnetro.readingsystem.base

import app.json.publication.PublicationMetadataItem

interface EpubPublicationMetadata : PublicationMetadata {
    var uniqueIdentifier: PublicationMetadataItem?
}
