/*
 * An immutable pair of a String and a WorkManager Data object, both stored as given.
 */
package app.sync2;

import androidx.work.Data;

public final class LabeledValue {

    public final String text;
    
    public final Data style;
    public LabeledValue(final String text_, final Data style_) {
        text = text_;
        style = style_;
    }
}
