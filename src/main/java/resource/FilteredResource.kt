package resource

import app.resource.core.Resource
import java.io.IOException
import org.readium.r2.shared.util.AbsoluteUrl
import org.readium.r2.shared.util.Try

/** A resource that stands in for content that can't be read: every access fails with [error]. */
class FilteredResource(val error: mo.h_2) : Resource {
    override val absoluteUrl: AbsoluteUrl? get() = null

    private fun failure(): Try<Nothing, Resource.Exception> =
        Try.failure(Resource.Exception.Other(IOException(error.b())))

    override suspend fun read(range: LongRange?): Try<ByteArray, Resource.Exception> = failure()

    override suspend fun load(): Try<app.resource.core.ResourceProperties, Resource.Exception> = failure()

    override suspend fun metadata(): Try<Long, Resource.Exception> = failure()

    override fun close() {}
}
