package content

/** The array an iterable is made from, under the name the iterable factory casts it to. */
typealias ContentSource = Array<Any?>
