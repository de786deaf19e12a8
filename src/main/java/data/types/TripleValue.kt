/*
 * Serializable holder of three values, equal when all three match by equals, with nulls allowed.
 */
package data.types

import java.io.Serializable

class TripleValue<T1, T2, T3>(
  public val first: T1,
  public val second: T2,
  public val third: T3,
) : Serializable {
  override fun equals(other: Any?): Boolean =
    ( this === other || (
      other is TripleValue<*, *, *> &&
      first == other.first &&
      second == other.second &&
      third == other.third
    ))

  override fun hashCode(): Int {
    // Null fields count as 0, so (null, null, null) hashes to 0.
    var result = first?.hashCode() ?: 0
    result = 31 * result + (second?.hashCode() ?: 0)
    result = 31 * result + (third?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String = "($first, $second, $third)"
}
