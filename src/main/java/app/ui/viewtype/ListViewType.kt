package app.ui.viewtype

/** The library as a list. */
object ListViewType : ViewType() {
    override fun toString(): String = "List"
}
