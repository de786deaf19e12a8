package enums

/** The entries of an enum class, in declaration order. */
interface EnumEntries<E : Enum<E>> : List<E>
