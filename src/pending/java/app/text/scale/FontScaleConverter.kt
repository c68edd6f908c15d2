/*
 * Converts font sizes between sp and dp by piecewise-linear lookup in two parallel tables, one
 * point per index. spToDp and dpToSp share interpolate with the tables swapped, so both arrays
 * must be sorted ascending for the binary search. Negative inputs are looked up by magnitude and
 * then given their sign back.
 */
package app.text.scale

import java.util.Arrays

class FontScaleConverter constructor(private val fromSpValues: FloatArray, private val toDpValues: FloatArray) :
    FontScaleMapping {

    init {
        require(fromSpValues.size == toDpValues.size && fromSpValues.isNotEmpty()) {
            "Array lengths must match and be nonzero"
        }
    }

    override fun spToDp(sp: Float): Float {
        return interpolate(sp, fromSpValues, toDpValues)
    }

    override fun dpToSp(dp: Float): Float {
        return interpolate(dp, toDpValues, fromSpValues)
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj == null) {
            return false
        }
        if (obj !is FontScaleConverter) {
            return false
        }
        return Arrays.equals(fromSpValues, obj.fromSpValues) && Arrays.equals(toDpValues, obj.toDpValues)
    }

    override fun hashCode(): Int {
        return Arrays.hashCode(fromSpValues) * 31 + Arrays.hashCode(toDpValues)
    }

    override fun toString(): String {
        return "FontScaleConverter{" +
                "fromSpValues=" + Arrays.toString(fromSpValues) +
                ", toDpValues=" + Arrays.toString(toDpValues) +
                '}'.toString()
    }

    companion object {
        private fun interpolate(value: Float, x: FloatArray, y: FloatArray): Float {
            val valueAbs = Math.abs(value)
            val valueSignum = Math.signum(value)
            // A miss returns -(insertion point) - 1: 25 in [10, 20] gives -3, so insertionPoint is
            // 2.
            val index = Arrays.binarySearch(x, valueAbs)
            val interpolated: Float
            if (index >= 0) {
                interpolated = y[index]
            } else {
                val insertionPoint = -(index + 1)
                // True only past the last entry: with sp [10, 20] and dp [15, 30], spToDp(40)
                // returns 40 * 30 / 20 = 60, on the line through the origin and the last point.
                if (insertionPoint - 1 >= x.size - 1) {
                    // value is out of range: use the latest known slope for extrapolation
                    val lastX = x[x.size - 1]
                    val lastY = y[x.size - 1]
                    // Avoids dividing by a zero last entry.
                    if (lastX == 0f) {
                        return 0f
                    }
                    // The signed value is used here, so no signum is applied.
                    return value * (lastY / lastX)
                }
                val startX: Float
                val startY: Float
                val endX: Float
                val endY: Float
                // Below the first entry the segment runs from (0, 0) to the first point.
                if (insertionPoint - 1 == -1) {
                    // value is out of range: use the earliest known slope for extrapolation
                    startX = 0f
                    startY = 0f
                    endX = x[0]
                    endY = y[0]
                } else {
                    startX = x[insertionPoint - 1]
                    startY = y[insertionPoint - 1]
                    endX = x[insertionPoint]
                    endY = y[insertionPoint]
                }
                interpolated = Interpolation.mapRange(startY, endY, startX, endX, valueAbs)
            }
            return valueSignum * interpolated
        }
    }
}
