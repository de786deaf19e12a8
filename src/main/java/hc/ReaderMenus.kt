package hc

import menu.ReaderMenu

// The reader menu's panels under the obfuscated names the first commit's decompiled screens use.

/** The annotations panel: bookmarks, highlights and notes. */
object f_2 : ReaderMenu {
    val INSTANCE: f_2 get() = this
}

/** The table of contents. */
object g_2 : ReaderMenu {
    val INSTANCE: g_2 get() = this
}

/** The search in the book. */
object h_2 : ReaderMenu {
    val INSTANCE: h_2 get() = this
}

/** The reading settings. */
object i_2 : ReaderMenu {
    val INSTANCE: i_2 get() = this
}
