package drm.provider

import publication.resource.ResourceContent

/**
 * What a content protection opened: the [asset] to read the publication from, and the step that
 * adds the protection's services when the publication is made.
 */
class ChunkEntry(val asset: ResourceContent, val onCreatePublication: (Any?) -> Any?)
