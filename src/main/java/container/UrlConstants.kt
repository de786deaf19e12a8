package container

import android.content.Context
import app.flow4.LpfSpecification
import opener.ZipContainer
import publication.resource.FormattedResource
import publication.resource.ResourceContent

/** Where the LCP licence of a publication package is kept, and the licence holder of an asset. */
object UrlConstants {
    /** The licence entry of an LPF package. */
    const val archiveRootUrl = "license.lcpl"

    /** The licence entry of an EPUB or other publication package. */
    const val defaultRootUrl = "META-INF/license.lcpl"

    /**
     * The licence holder of [resource]: the licence entry of its package file. Only a package read
     * from a file holds a licence here; any other asset throws.
     */
    fun createOptions(context: Context, resource: ResourceContent): OpenOptions {
        val container = (resource as? FormattedResource)?.container as? ZipContainer
            ?: throw IllegalArgumentException("The asset is not a publication package that holds a licence")
        val entry = if (LpfSpecification in resource.format.specifications) archiveRootUrl else defaultRootUrl
        return ZipArchiveAccess(container.file.path, entry)
    }
}
