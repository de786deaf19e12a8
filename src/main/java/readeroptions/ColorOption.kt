package readeroptions

/** The reader colours offered in the colour menu. */
enum class ColorOption { Custom, Light, System, Dark, Night, Sepia }
