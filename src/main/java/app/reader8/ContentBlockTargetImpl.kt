/*
 * Holds where a target sits: the block, which may be null, a character offset and length within
 * it, an anchor point, and the document's spine index.
 */
package app.reader8

import com.telnetro.readingsystem.base.ContentBlock
import com.telnetro.readingsystem.base.ContentBlockTarget
import com.telnetro.readingsystem.base.ContentBlockTargetAnchorPoint

class ContentBlockTargetImpl(
    override val anchorPoint: ContentBlockTargetAnchorPoint,
    override val charLength: Int,
    override val charOffset: Int,
    override val contentBlock: ContentBlock?,
    override val readerDocumentIndexInSpine: Int
): ContentBlockTarget {
}
