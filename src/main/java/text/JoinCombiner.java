package text;

import app.json.ReaderUiUtils;

import java.util.function.BinaryOperator;

public final class JoinCombiner implements BinaryOperator {
    @Override
    public final Object apply(Object joinState, Object joinState2) {
        JoinState joinState3 = (JoinState) joinState;
        JoinState joinState4 = (JoinState) joinState2;
        // The right-hand builder is released and nulled, so that state must not be used
        // afterwards. Its text is appended to the left-hand state.
        String released = BuilderPool.release(joinState4.builder);
        joinState4.builder = null;
        ReaderUiUtils.checkNotNull(joinState3.builder);
        joinState3.builder.append((Object) released);
        return joinState3;
    }
}
