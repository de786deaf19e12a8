package lazylayout

/** The scope a lazy list's content is declared in, under the name the chapter list takes it by. */
typealias i_2 = androidx.compose.foundation.lazy.LazyListScope

/** The scope of one lazy list item's content, under the name the chapter item takes it by. */
typealias c_2 = androidx.compose.foundation.lazy.LazyItemScope
