/*
 * Holds an immutable pair of a w_2 and a PairEntry, and exposes a shared ValuePairCompanion
 * instance.
 */
package pairs;

import androidx.appcompat.widget.w_2;

public final class ValuePair {
    public static final ValuePairCompanion Companion = new ValuePairCompanion();

    public final w_2 first;

    public final PairEntry second;

    public ValuePair(w_2 first2, PairEntry second2) {
        this.first = first2;
        this.second = second2;
    }

}
