/*
 * Checks one input span, from i up to but not including i1, in one of two modes fixed by the
 * constructor. The first mode requires the span to equal a given string exactly. The second reads
 * decimal digits as an int and hands it to a combiner.
 */
package app.parser

import app.parser.conflict.Matched
import app.parser.fields.ValueConverter
import app.parser.numbers.IntValue
import app.parser.range.RangeFailure
import app.parser.text.ExpectedStringFailure

public class ValueMatcher : TokenRule {
    private val kind: Int

    private val target: Any

    /**
     * The target's length is passed as the fixed span width; for example, "AM" gives 2.
     */
    public constructor(target: String) : super(target.length, "the predefined string $target") {
        kind = 0
        this.target = target
    }

    /**
     * No fixed width is given here, so the span length comes from the caller.
     */
    public constructor(setter: ValueConverter, name: String) : super(null, name) {
        kind = 1
        target = setter
    }

    public override fun match(o: Any?, sequence: CharSequence, i: Int, i1: Int): MatchFailure? {
        return when (kind) {
            0 -> {
                val value = sequence.subSequence(i, i1).toString()
                val target = target as String
                if (value == target) {
                    null
                } else {
                    ExpectedStringFailure(target, 4)
                }
            }
            else -> {
                // Reads 1 to 9 decimal digits and hands the number to the setter.
                val length = i1 - i
                val min = 1
                val max = 9
                if (length < min) {
                    // An empty span fails against the minimum of 1, and a ten-digit span fails
                    // against the maximum of 9. For example, "0042" passes with length 4 and value
                    // 42.
                    RangeFailure(min, 2)
                } else if (length > max) {
                    RangeFailure(max, 3)
                } else {
                    val setter = target as Combiner
                    var value = 0
                    for (index in i until i1) {
                        val digit = sequence[index] - '0'
                        value = value * 10 + digit
                    }
                    val converted = setter.combine(o, IntValue(value, length))
                    // A null result from combine returns null; any other result is wrapped in
                    // Matched.
                    if (converted == null) null else Matched(converted)
                }
            }
        }
    }
}
