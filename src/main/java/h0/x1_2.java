package h0;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.HorizontalAlignmentLine;
import androidx.compose.ui.layout.Measured;

import kotlin.jvm.functions.Function1;

/**
 * The row scope under the obfuscated name the first commit uses: a RowScope that hands every call
 * on to the layout library's own, with {@link #a} for weight.
 */
public final class x1_2 implements RowScope {
    private x1_2() {
    }

    /** The scope of a row's content. */
    public static final x1_2 INSTANCE = new x1_2();

    private static final RowScope SCOPE = RowScopeInstance.INSTANCE;

    /** RowScope.weight(modifier, weight), filling the space it is given. */
    public Modifier a(Modifier modifier, float weight) {
        return SCOPE.weight(modifier, weight, true);
    }

    @Override
    public Modifier weight(Modifier modifier, float weight, boolean fill) {
        return SCOPE.weight(modifier, weight, fill);
    }

    @Override
    public Modifier align(Modifier modifier, Alignment.Vertical alignment) {
        return SCOPE.align(modifier, alignment);
    }

    @Override
    public Modifier alignBy(Modifier modifier, HorizontalAlignmentLine alignmentLine) {
        return SCOPE.alignBy(modifier, alignmentLine);
    }

    @Override
    public Modifier alignByBaseline(Modifier modifier) {
        return SCOPE.alignByBaseline(modifier);
    }

    @Override
    public Modifier alignBy(Modifier modifier, Function1<? super Measured, Integer> alignmentLineBlock) {
        return SCOPE.alignBy(modifier, alignmentLineBlock);
    }
}
