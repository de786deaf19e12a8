/*
 * Captures a modifier, a value-change callback, a reset callback, a float and a ReaderRotation.
 * Each invoke renders ComposeUiHelpers.BrightnessSettings with them and the Composer it is given,
 * then returns Unit.
 */
package app.pager;

import androidx.compose.runtime.b_2;
import settings.ReaderRotation;
import app.reader.ui.ComposeUiHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FontSizeLambda implements Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final Function1 onValueChange;
    public final Function0 onReset;
    public final float value;
    public final ReaderRotation displaySettings;

    public FontSizeLambda(androidx.compose.ui.Modifier modifier, Function1 function1, Function0 function0, float f, ReaderRotation readerDisplaySettings, int i) {
        this.modifier = modifier;
        this.onValueChange = function1;
        this.onReset = function0;
        this.value = f;
        this.displaySettings = readerDisplaySettings;
    }

    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer pVar = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // The flag argument is built from the constant 1 on every call, so no flags supplied by
        // the caller reach BrightnessSettings.
        ComposeUiHelpers.BrightnessSettings(this.modifier, this.onValueChange, this.onReset, this.value, this.displaySettings, pVar, b_2.I(1));
        return Unit.INSTANCE;
    }
}
