/*
 * A Modifier node implementing j3_2. In H0, and again in w when semantics are built, it calls
 * r_2.z with itself, the TextFieldNodeKey key and a newly built value.
 */
package app.textinput;

import androidx.compose.foundation.lazy.layout.z_2;
import f3.d0_2;
import u2.j3_2;
import u2.r_2;

public final class TextFieldNode extends androidx.compose.ui.Modifier.Node implements j3_2 {
    public d0_2 inputState;

    @Override
    public final void H0() {
        r_2.z(this, TextFieldNodeKey.INSTANCE, new d0_2(17));
    }

    @Override
    public final void w(androidx.compose.ui.semantics.SemanticsPropertyReceiver semanticsPropertyReceiver) {
        r_2.z(this, TextFieldNodeKey.INSTANCE, new z_2(semanticsPropertyReceiver, 17));
        d0_2 state = this.inputState;
        if (state == null) {
            state.getClass();
        }
    }
}
