package u2;

import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * ComposeUiNode.Companion under the obfuscated name the first commit uses: the layout node's constructor and the
 * setters that the layout code applies to it.
 */
@SuppressWarnings("rawtypes")
public final class m_2 {
    private m_2() {
    }

    /** The layout node constructor. */
    public static final Function0 b = ComposeUiNode.Companion.getConstructor();
    /** Sets the modifier. */
    public static final Function2 d = ComposeUiNode.Companion.getSetModifier();
    /** Sets the resolved composition locals. */
    public static final Function2 e = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    /** Sets the measure policy. */
    public static final Function2 f = ComposeUiNode.Companion.getSetMeasurePolicy();
    /** Sets the composite key hash. */
    public static final Function2 g = ComposeUiNode.Companion.getSetCompositeKeyHash();
}
