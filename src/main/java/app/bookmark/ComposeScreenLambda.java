/*
 * Draws one text label with AppText.Text in one of five fixed styles chosen by variant, taking
 * typography and colors from AppTheme for the given Composer. Variants 0–3 build a Modifier
 * through ModifierConfig.configure with a lambda object read from the Composer. That object is
 * created and handed to the Composer only when a marker value comes back. Variant 4 uses no
 * modifier and a secondary text color. Every branch first tests the bits of the Integer argument,
 * and if the test fails it calls composer.V() instead of drawing.
 */
package app.bookmark;

import androidx.compose.foundation.layout.c_2;
import androidx.compose.runtime.o_2;

import data.types.Unit;

import functions.Function2;

import functions.ResultCallback;

import lambdas.ConfigLambda;

import modifiers.ModifierConfig;

import reader.AppText;

import reader.AppTheme;

import styling.StyleLambda;

import styling.TextAppearance;

import textoptions.TextAlignMode;


import androidx.compose.ui.Modifier;

public final class ComposeScreenLambda implements Function2 {
    public final int variant;
    /**
     * The only text shown; every variant passes it unchanged as AppText.Text's first argument.
     */
    public final String label;

    public ComposeScreenLambda(String str, int variant) {
        this.variant = variant;
        this.label = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                androidx.compose.runtime.Composer pVar = (androidx.compose.runtime.Composer) obj;
                int changed = (Integer) obj2;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) pVar;
                // (changed & 3) != 2 is false only when the low two bits equal 2. For example,
                // changed 6 (binary 110) gives false, while 5 or 7 give true. That result and bit
                // 0 both go to composer.S, whose answer picks drawing or the else branch.
                if (composer.S(changed & 1, (changed & 3) != 2)) {
                    TextAppearance style = AppTheme.typography(composer).headingStyle;
                    Modifier.Companion companion = androidx.compose.ui.Modifier.Companion;
                    Object remembered = composer.P();
                    // A new ConfigLambda(13) is built and given to m0 only when P() returns o_2.b.
                    // Otherwise the object P() returned is used as it is, so it must be a
                    // ResultCallback.
                    if (remembered == o_2.b) {
                        remembered = new ConfigLambda(13);
                        composer.m0(remembered);
                    }
                    androidx.compose.ui.Modifier modifier = ModifierConfig.configure(companion, (ResultCallback) remembered);
                    // Only variant 0 passes an explicit TextAlignMode; every other variant passes
                    // null in this position.
                    TextAlignMode align = new TextAlignMode(3);
                    // The variants differ in the eleventh argument: 1 in variants 0 and 2, 2 in
                    // variant 1, 3 in variant 3 and 0 in variant 4. They also differ in the last
                    // int: 109564 here, 110588 for variants 1–3 (1024 more) and 131066 for variant
                    // 4.
                    AppText.Text(this.label, modifier, 0L, 0L, null, 0L, align, 0L, 2, false, 1, 0, style, composer, 0, 24960, 109564);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                androidx.compose.runtime.Composer pVar = (androidx.compose.runtime.Composer) obj;
                int changed = (Integer) obj2;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) pVar;
                if (composer.S(changed & 1, (changed & 3) != 2)) {
                    TextAppearance style = AppTheme.typography(composer).bodyStyle;
                    Modifier.Companion companion = androidx.compose.ui.Modifier.Companion;
                    Object remembered = composer.P();
                    if (remembered == o_2.b) {
                        remembered = new ConfigLambda(12);
                        composer.m0(remembered);
                    }
                    androidx.compose.ui.Modifier modifier = ModifierConfig.configure(companion, (ResultCallback) remembered);
                    AppText.Text(this.label, modifier, 0L, 0L, null, 0L, null, 0L, 2, false, 2, 0, style, composer, 0, 24960, 110588);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                androidx.compose.runtime.Composer pVar = (androidx.compose.runtime.Composer) obj;
                int changed = (Integer) obj2;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) pVar;
                if (composer.S(changed & 1, (changed & 3) != 2)) {
                    // Variant 2 alone starts from c_2.m(Modifier.Companion, 46) instead of the
                    // bare Modifier.Companion. It then configures that with StyleLambda(11).
                    androidx.compose.ui.Modifier padded = c_2.m(androidx.compose.ui.Modifier.Companion, 46);
                    Object remembered = composer.P();
                    if (remembered == o_2.b) {
                        remembered = new StyleLambda(11);
                        composer.m0(remembered);
                    }
                    androidx.compose.ui.Modifier modifier = ModifierConfig.configure(padded, (ResultCallback) remembered);
                    TextAppearance style = AppTheme.typography(composer).headingStyle;
                    AppText.Text(this.label, modifier, 0L, 0L, null, 0L, null, 0L, 2, false, 1, 0, style, composer, 0, 24960, 110588);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                androidx.compose.runtime.Composer pVar = (androidx.compose.runtime.Composer) obj;
                int changed = (Integer) obj2;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) pVar;
                if (composer.S(changed & 1, (changed & 3) != 2)) {
                    TextAppearance style = AppTheme.typography(composer).bodyStyle;
                    Modifier.Companion companion = androidx.compose.ui.Modifier.Companion;
                    Object remembered = composer.P();
                    if (remembered == o_2.b) {
                        // Variant 3 matches variant 1 except that it uses StyleLambda(13) in place
                        // of ConfigLambda(12) and passes 3 instead of 2 as the eleventh argument.
                        remembered = new StyleLambda(13);
                        composer.m0(remembered);
                    }
                    androidx.compose.ui.Modifier modifier = ModifierConfig.configure(companion, (ResultCallback) remembered);
                    AppText.Text(this.label, modifier, 0L, 0L, null, 0L, null, 0L, 2, false, 3, 0, style, composer, 0, 24960, 110588);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer pVar = (androidx.compose.runtime.Composer) obj;
                int changed = (Integer) obj2;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) pVar;
                if (composer.S(changed & 1, (changed & 3) != 2)) {
                    // Variant 4 and any unlisted value read secondaryTextColor and the caption
                    // style. They pass a null modifier and zeros for the ninth and eleventh
                    // arguments, and create no stored lambda.
                    long color = AppTheme.colors(composer).secondaryTextColor;
                    TextAppearance style = AppTheme.typography(composer).captionStyle;
                    AppText.Text(this.label, null, color, 0L, null, 0L, null, 0L, 0, false, 0, 0, style, composer, 0, 0, 131066);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
