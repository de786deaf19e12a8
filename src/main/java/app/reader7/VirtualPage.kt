/*
 * Holds one virtual page: its label and index, two integer ranges, and the navigation items tied
 * to it.
 */
package app.reader7

data class VirtualPage(
    val label: String,
    val index: Int,
    val range: IntRange,
    val section: IntRange,
    val navItems: List<Any>
) {
    /**
     * toString prints the name VirtualPageData, not the class name.
     */
    override fun toString(): String =
        "VirtualPageData(label=" + label + ", index=" + index + ", range=" + range + ", section=" + section +
            ", navItems=" + navItems + ")"
}
