package geometry

/** A measured size packed as an offset (width, height in one Long), under the name the first commit uses: the options callbacks read it as [a2.e_2]. */
typealias PackedSize = a2.e_2
