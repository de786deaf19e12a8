package material;

import androidx.compose.material3.BottomSheetDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Shape;

/** Bottom sheet shapes, read with an explicit composer. */
public final class SheetShapes {
    private SheetShapes() {
    }

    /** The rounded shape of an expanded sheet. */
    public static Shape defaultShape(Composer composer) {
        return BottomSheetDefaults.INSTANCE.getExpandedShape(composer, 6);
    }
}
