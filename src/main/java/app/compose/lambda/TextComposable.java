/*
 * Composable content whose invoke receives a Composer and an Integer changed mask. Kinds 0 and 1
 * draw the stored String through o6_2.b, passing the stored long as the third argument. Kind 1
 * also adds a theme style, q3.y_2(3) and fixed options. Kind 2, set only by the second
 * constructor, forwards the long and a stored kk.p to g1.z0_2.c. Kinds 0 and 1 skip their work
 * when the mask and composer allow it.
 */
package app.compose.lambda;

import app.reader2.o1_2;
import app.reader2.o6_2;

import app.insets.l1_2;

public final class TextComposable implements kk.p {
    public final int kind;
    public final Object value;
    public final long durationMillis;

    /**
     * Meant for kinds 0 and 1, because value is a String. Any other kind reaches default, which
     * casts value to kk.p and throws ClassCastException.
     */
    public TextComposable(long durationMillis, int kind, String value) {
        this.kind = kind;
        this.value = value;
        this.durationMillis = durationMillis;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                String str = (String) this.value;
                int intValue = ((Integer) obj2).intValue();
                androidx.compose.runtime.Composer composer =
                        (androidx.compose.runtime.Composer) ((androidx.compose.runtime.Composer) obj);
                // The group is skipped only when the low two bits of the mask equal 2 and the
                // composer reports skipping. For example, 6 & 3 = 2 allows a skip, while 0 or 5
                // always draws.
                if (((intValue & 3) != 2 || !composer.getSkipping())) {
                    androidx.compose.ui.Modifier.Companion companion = androidx.compose.ui.Modifier.Companion;
                    Object remembered = composer.rememberedValue();
                    androidx.compose.runtime.Composer.Companion.getClass();
                    // A new a1.z0_2(9) is built and stored only when the remembered slot equals
                    // androidx.compose.runtime.o_2.b. Later compositions reuse it, so the modifier
                    // keeps the same callback instance.
                    if (remembered == androidx.compose.runtime.o_2.b) {
                        remembered = new a1.z0_2(9);
                        composer.updateRememberedValue(remembered);
                    }
                    o6_2.b(str, c3.u_2.a(companion, (kk.l_2) remembered), this.durationMillis, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262136);
                } else {
                    // Required when not drawing, so the composer moves past this group's content.
                    composer.skipToGroupEnd();
                }
                return vj.j0_2.INSTANCE;
            }
            case 1: {
                String str = (String) this.value;
                int intValue = ((Integer) obj2).intValue();
                androidx.compose.runtime.Composer composer =
                        (androidx.compose.runtime.Composer) ((androidx.compose.runtime.Composer) obj);
                if (((intValue & 3) != 2 || !composer.getSkipping())) {
                    o1_2.INSTANCE.getClass();
                    // Re-read on every composition, so theme changes reach the text.
                    androidx.compose.ui.text.TextStyle style = o1_2.c(composer).k;
                    q3.y_2.Companion.getClass();
                    q3.p0_2.Companion.getClass();
                    androidx.compose.ui.Modifier.Companion companion = androidx.compose.ui.Modifier.Companion;
                    Object remembered = composer.rememberedValue();
                    androidx.compose.runtime.Composer.Companion.getClass();
                    if (remembered == androidx.compose.runtime.o_2.b) {
                        remembered = new l1_2(7);
                        composer.updateRememberedValue(remembered);
                    }
                    androidx.compose.ui.Modifier modifier = c3.u_2.a(companion, (kk.l_2) remembered);
                    q3.y_2 textAlign = new q3.y_2(3);
                    // Compared with kind 0, this passes the text align, 2 in the ninth position, 1
                    // in the eleventh and the style, with masks 24960 and 109560 instead of 0 and
                    // 262136.
                    o6_2.b(str, modifier, this.durationMillis, 0L, null, 0L, textAlign, 0L, 2,
                            false, 1, 0, style, composer, 0, 24960, 109560);
                } else {
                    composer.skipToGroupEnd();
                }
                return vj.j0_2.INSTANCE;
            }
            default: {
                kk.p content = (kk.p) this.value;
                // No skip check is made here. The mask comes from the constant 1, and obj2 is not
                // read.
                int changed = androidx.compose.runtime.b_2.I(1);
                g1.z0_2.c(this.durationMillis, content, (androidx.compose.runtime.Composer) obj, changed);
                return vj.j0_2.INSTANCE;
            }
        }
    }

    /**
     * Sets kind 2 so that invoke takes the default branch with value as kk.p.
     */
    public TextComposable(long durationMillis, kk.p value, int i) {
        this.kind = 2;
        this.durationMillis = durationMillis;
        this.value = value;
    }
}
