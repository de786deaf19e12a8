/*
 * Accumulator for string joining: appends the delimiter before every element except the first, so
 * a and b with ", " give "a, b".
 */
package text;

import app.json.ReaderUiUtils;

import java.util.function.BiConsumer;

public final class JoinAccumulator implements BiConsumer {
    @Override
    public final void accept(Object joinState, Object charSequence) {
        JoinState joinState2 = (JoinState) joinState;
        CharSequence charSequence2 = (CharSequence) charSequence;
        // The builder is null once JoinCombiner has merged this state as its right-hand side.
        ReaderUiUtils.checkNotNull(joinState2.builder);
        if (!joinState2.first) {
            joinState2.builder.append(joinState2.delimiter);
        }
        joinState2.builder.append((Object) charSequence2);
        joinState2.first = false;
    }
}
