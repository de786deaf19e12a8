package wj

/** A read-only collection, which prints itself as "(this Collection)" where it holds itself (UiHelpers.arrayToString). */
typealias i_2<E> = kotlin.collections.AbstractCollection<E>
