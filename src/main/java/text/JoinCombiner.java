package text;

import app.json.ReaderUiUtils;

import java.util.function.BinaryOperator;

public final class JoinCombiner implements BinaryOperator {
    @Override
    public final Object apply(Object joinState, Object joinState2) {
        JoinState joinState3 = (JoinState) joinState;
        JoinState joinState4 = (JoinState) joinState2;
        // The right-hand builder is released and nulled, so that state must not be used
        // afterwards. Its text is appended to the left-hand state, after the delimiter when both
        // states hold elements.
        String released = BuilderPool.release(joinState4.builder);
        joinState4.builder = null;
        ReaderUiUtils.checkNotNull(joinState3.builder);
        if (!joinState3.first && !joinState4.first) {
            joinState3.builder.append(joinState3.delimiter);
        }
        joinState3.builder.append((Object) released);
        joinState3.first = joinState3.first && joinState4.first;
        return joinState3;
    }
}
