/*
 * Declares a read-only view of a publication: a hash signature, metadata, page progression
 * direction, the spine of content documents, and default layout with preferred spread, flow and
 * orientation settings. Implementations supply every value.
 */
package com.telnetro.readingsystem.base

import app.json.publication.ContentDocumentData
import app.json.publication.ContentLayout
import app.json.publication.PageProgressionDirection
import app.json.publication.PreferredFlowMode
import app.json.publication.PreferredOrientation
import app.json.publication.PreferredSyntheticSpreadBehavior

public interface Publication {
    public val hashSignature: String
    public val metadata: PublicationMetadata
    public val pageProgressionDirection: PageProgressionDirection
    public val spine: List<ContentDocumentData>
    public val defaultLayout: ContentLayout
    public val preferredSyntheticSpreadBehavior: PreferredSyntheticSpreadBehavior
    public val preferredFlowMode: PreferredFlowMode
    public val preferredOrientation: PreferredOrientation
}
