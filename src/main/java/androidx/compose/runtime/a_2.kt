package androidx.compose.runtime

/**
 * The slot table's anchor under the obfuscated name the first commit uses: [a] is the group's
 * location, negative when it counts back from the end of the gap.
 */
class a_2(@JvmField var a: Int)
