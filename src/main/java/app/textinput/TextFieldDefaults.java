/*
 * Holds one shared PlatformTextStyle with a null span style and a default PlatformParagraphStyle.
 */
package app.textinput;

import androidx.compose.ui.text.PlatformParagraphStyle;
import androidx.compose.ui.text.PlatformTextStyle;

public abstract class TextFieldDefaults {
    public static final PlatformTextStyle defaultSpec = new PlatformTextStyle(null, new PlatformParagraphStyle());
}
