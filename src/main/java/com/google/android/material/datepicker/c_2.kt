package com.google.android.material.datepicker

import app.json.publication.ContentDocumentData
import app.json.publication.ContentLayout
import app.json.publication.PageProgressionDirection
import app.json.publication.PreferredFlowMode
import app.json.publication.PreferredOrientation
import app.json.publication.PreferredSyntheticSpreadBehavior
import com.telnetro.readingsystem.base.Publication
import com.telnetro.readingsystem.base.PublicationMetadata

/**
 * A holder of eight untyped slots, shared by the classes the shrinker merged into it. As the source
 * publication of a reader publication it holds the hash signature ([a]), the metadata ([b]), the
 * default layout ([c]), the page progression direction ([d]), the preferred flow mode ([e]),
 * orientation ([f]) and synthetic spread behaviour ([g]), and the spine ([h]).
 */
@Suppress("ClassName", "UNCHECKED_CAST")
open class c_2 : Publication {
    @JvmField var a: Any? = null
    @JvmField var b: Any? = null
    @JvmField var c: Any? = null
    @JvmField var d: Any? = null
    @JvmField var e: Any? = null
    @JvmField var f: Any? = null
    @JvmField var g: Any? = null
    @JvmField var h: Any? = null

    override val hashSignature: String get() = a as String
    override val metadata: PublicationMetadata get() = b as PublicationMetadata
    override val defaultLayout: ContentLayout get() = c as ContentLayout
    override val pageProgressionDirection: PageProgressionDirection get() = d as PageProgressionDirection
    override val preferredFlowMode: PreferredFlowMode get() = e as PreferredFlowMode
    override val preferredOrientation: PreferredOrientation get() = f as PreferredOrientation
    override val preferredSyntheticSpreadBehavior: PreferredSyntheticSpreadBehavior
        get() = g as PreferredSyntheticSpreadBehavior
    override val spine: List<ContentDocumentData> get() = h as List<ContentDocumentData>
}
