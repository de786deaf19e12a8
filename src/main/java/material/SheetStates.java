package material;

import androidx.compose.material3.ModalBottomSheetKt;
import androidx.compose.material3.SheetState;
import androidx.compose.material3.SheetValue;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function1;

/** Modal bottom sheet states, remembered with an explicit composer. */
public final class SheetStates {
    private SheetStates() {
    }

    /**
     * A sheet state that skips the half-open state. confirmChange may veto a change of value; bit 1
     * of defaults leaves it to the default, which accepts every change.
     */
    @SuppressWarnings("unchecked")
    public static SheetState remember(Object confirmChange, Composer composer, int changed, int defaults) {
        return ModalBottomSheetKt.rememberModalBottomSheetState(
            true, (Function1<? super SheetValue, Boolean>) confirmChange, composer, 0, defaults & 2);
    }
}
