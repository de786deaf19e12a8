package vm

/** The type of a date-time field, by its name ("monthOfYear", "dayOfMonth"...). */
open class c_2(val name: String) {
    override fun toString(): String = name
}

/** A date-time field; [t] gives its type. */
abstract class b_2 {
    abstract fun t(): c_2
}

/** A value outside the bounds of its date-time field. */
class k_2(val fieldType: c_2, val value: Int, val lowerBound: Int, val upperBound: Int) :
    IllegalArgumentException("Value $value for ${fieldType.name} must be in the range [$lowerBound,$upperBound]")
