package app.flow4

/** The hints an asset is retrieved with: what is known of its format before it is sniffed. */
class RetrievalOptions(val context: SniffContext = SniffContext()) {
    /** The decompiled default-arguments form: [defaults] marks the hints left out, here all of them. */
    constructor(defaults: Int, marker: Any?) : this()
}
