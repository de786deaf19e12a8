/*
 * Maps between sp and dp by linear interpolation over paired lookup tables, clamping to the first
 * or last value outside the table's range. Both directions share one interpolate with the tables
 * swapped, and the binary search expects each table in ascending order.
 */
package ui.fontscale

class FontScaleConverter2(val spValues: FloatArray, val dpValues: FloatArray) : FontScaleConverter {
    init {
        require(spValues.size == dpValues.size && spValues.isNotEmpty()) {
            "Array lengths must match and be nonzero"
        }
    }

    override fun convertSpToDp(sp: Float): Float {
        return interpolate(sp, spValues, dpValues)
    }

    override fun convertDpToSp(dp: Float): Float {
        return interpolate(dp, dpValues, spValues)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FontScaleConverter2) return false

        return spValues.contentEquals(other.spValues) && dpValues.contentEquals(other.dpValues)
    }

    override fun hashCode(): Int {
        return 31 * spValues.contentHashCode() + dpValues.contentHashCode()
    }

    override fun toString(): String {
        return "FontScaleConverter{fromSpValues=${spValues.contentToString()}, toDpValues=${dpValues.contentToString()}}"
    }

    companion object {
        /**
         * Example with sp 10, 20 and dp 15, 30: sp 15 finds index 0 and gives 15 × 0.5 + 15 =
         * 22.5; sp 5 or 10 finds -1 and gives 15; sp 25 finds index 1 and gives 30.
         */
        private fun interpolate(value: Float, xs: FloatArray, ys: FloatArray): Float {
            val smallerIndex = binarySearchFloatArray(xs, value)

            return if (smallerIndex < 0) {
                ys[0]
            } else if (smallerIndex >= xs.size - 1) {
                ys.last()
            } else {
                (ys[smallerIndex + 1] - ys[smallerIndex]) * ((value - xs[smallerIndex]) / (xs[smallerIndex + 1] - xs[smallerIndex])) + ys[smallerIndex]
            }
        }

        /**
         * Returns the last index whose value is strictly below the target, or -1 when there is
         * none.
         */
        private fun binarySearchFloatArray(xs: FloatArray, targetValue: Float): Int {
            var smallerIndex = -1
            var largerIndex = xs.size
            while (largerIndex - smallerIndex > 1) {
                // Infix ushr binds looser than plus, so this halves the sum of both indices.
                val middleIndex = smallerIndex + largerIndex ushr 1
                val middleXValue = xs[middleIndex]
                if (targetValue > middleXValue) {
                    smallerIndex = middleIndex
                } else {
                    largerIndex = middleIndex
                }
            }
            return smallerIndex
        }
    }
}
