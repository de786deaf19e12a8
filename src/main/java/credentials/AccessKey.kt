package credentials

import org.readium.r2.shared.util.mediatype.MediaType

/** What a licence is opened with: the asset's [mediaType]; [defaults] marks the options left at their defaults. */
class AccessKey(val mediaType: MediaType, val defaults: Int)
