package publication.resource

import app.flow4.ResolvedFormat
import org.readium.r2.shared.util.data.Container

/** A package asset: the [container] of its entries and the [format] it was recognised as. */
class FormattedResource(
    @JvmField val format: ResolvedFormat,
    @JvmField val container: Container<*>,
) : ResourceContent() {
    override fun getFormat(): ResolvedFormat = format
}
