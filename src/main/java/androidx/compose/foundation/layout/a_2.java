package androidx.compose.foundation.layout;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

/**
 * The box scope under the obfuscated name the first commit uses: a BoxScope that hands every call
 * on to the layout library's own, with {@link #a} for align.
 */
public final class a_2 implements BoxScope {
    private a_2() {
    }

    /** The scope of a box's content. */
    public static final a_2 INSTANCE = new a_2();

    private static final BoxScope SCOPE = BoxScopeInstance.INSTANCE;

    /** BoxScope.align(modifier, alignment). */
    public Modifier a(Modifier modifier, Alignment alignment) {
        return SCOPE.align(modifier, alignment);
    }

    @Override
    public Modifier align(Modifier modifier, Alignment alignment) {
        return SCOPE.align(modifier, alignment);
    }

    @Override
    public Modifier matchParentSize(Modifier modifier) {
        return SCOPE.matchParentSize(modifier);
    }
}
