/*
 * Exposes publication metadata items as lists of titles, languages and identifiers, plus a list
 * named all.
 */
package com.telnetro.readingsystem.base

import app.json.publication.PublicationMetadataItem

public interface PublicationMetadata {
    public val titles: List<PublicationMetadataItem>
    public val languages: List<PublicationMetadataItem>
    public val identifiers: List<PublicationMetadataItem>
    public val all: List<PublicationMetadataItem>
}
