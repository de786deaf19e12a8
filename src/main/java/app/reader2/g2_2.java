package app.reader2;

import androidx.compose.material3.ModalBottomSheetKt;
import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;

/** The bottom-sheet state under the obfuscated name the first commit remembers it by, with the caller's composer. */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class g2_2 {
    private g2_2() {
    }

    /**
     * rememberModalBottomSheetState(skipPartiallyExpanded = true, confirmValueChange): every sheet of
     * the app opens fully. Bit 1 of defaults leaves confirmValueChange at its default.
     */
    public static SheetState f(Function1 confirmValueChange, Composer composer, int changed, int defaults) {
        return ModalBottomSheetKt.rememberModalBottomSheetState(true, confirmValueChange, composer, changed, defaults & 2);
    }
}
