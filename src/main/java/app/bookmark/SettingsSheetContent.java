/*
 * Draws one of several small composable pieces chosen by variant, and every piece is guarded by
 * the same change test on the composer. Variants 1 and 9 draw the close icon with a description
 * read from a string resource. Variant 3 builds a colored bar whose title content is a new
 * instance of this class with variant 4. Variant 4 draws the settings title with one-sided padding
 * and a remembered semantics block. Every other value, including negatives and values above 18,
 * draws the close icon described by the literal "close". Sizes and paddings come from the shared
 * Dimensions instance.
 */
package app.bookmark;

import com.evderio.reader.app.R;

import app.reader2.a7_2;
import app.reader2.k1_2;
import app.reader2.o1_2;
import app.reader2.o6_2;
import app.reader2.z6_2;


import app.insets.l1_2;

import j3.b0_2;

import app.ui.theme.Dimensions;

import data.types.j0_2;

/**
 * Composable slots for the sheets: {@code variant} picks which one is drawn.
 * Most variants draw the close icon; 3 draws the top bar and 4 its title.
 */
public final class SettingsSheetContent implements kk.p {
   /**
    * Selects the branch in invoke. No range check is made, so any value outside 0 to 18 lands in
    * the default branch.
    */
   public final int variant;
   /**
    * Supplies iconSize to every icon branch and titlePadding to variant 4; variant 3 passes this
    * same instance on to the title slot it builds.
    */
   public final Dimensions theme;

   /**
    * Arguments come theme first and variant second, the reverse of the field order.
    */
   public SettingsSheetContent(Dimensions theme, int variant) {
      this.variant = variant;
      this.theme = theme;
   }

   /**
    * Receives the composer and the change bits as boxed objects, and each branch casts and unboxes
    * them itself.
    */
   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      switch (this.variant) {
         case 0: {
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
            int changed = (Integer) changedArg;
            // dirty is false only when the low two bits are exactly 2. For example, changed = 2
            // gives dirty false and forceFlag 0, while changed = 0 or 3 gives dirty true.
            boolean dirty = (changed & 3) != 2;
            int forceFlag = changed & 1;
            androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
            // S combines forceFlag and dirty. A true result means this slot draws now; false sends
            // control to V, and nothing is drawn.
            if (composerImpl.S(forceFlag, dirty)) {
               // c_2.j sizes the icon to theme.iconSize, so a change in Dimensions resizes every
               // close icon that uses this theme.
               androidx.compose.ui.Modifier modifier = androidx.compose.foundation.layout.c_2.j(androidx.compose.ui.Modifier.Companion, theme.iconSize);
               // Flags 48 set the change bits of the second argument, the constant "close", as
               // unchanging. The mask 8 leaves the fourth argument, 0L, at its default.
               k1_2.a(android.support.v4.media.session.l_2.N(R.drawable.ic_close_24, composerImpl), "close", modifier, 0L, composerImpl, 48, 8);
            } else {
               composerImpl.V();
            }

            return j0_2.INSTANCE;
         }
         // Matches variant 0 except for the description, which is read from a resource below.
         case 1: {
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
            int changed = (Integer) changedArg;
            boolean dirty = (changed & 3) != 2;
            int forceFlag = changed & 1;
            androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
            if (composerImpl.S(forceFlag, dirty)) {
               androidx.compose.ui.Modifier modifier = androidx.compose.foundation.layout.c_2.j(androidx.compose.ui.Modifier.Companion, theme.iconSize);
               // The description is read from R.string.talkback_close through the composer, so it
               // can be translated. The flags are 0 because the text is not a constant.
               k1_2.a(android.support.v4.media.session.l_2.N(R.drawable.ic_close_24, composerImpl),
                     androidx.media3.session.legacy.b_2.c0(R.string.talkback_close, composerImpl), modifier, 0L, composerImpl, 0, 8);
            } else {
               composerImpl.V();
            }

            return j0_2.INSTANCE;
         }
         // Variants 2, 5 to 8 and 10 to 18 repeat variant 0 line for line, so a change to the
         // close icon has to be made in each of them and in default.
         case 2: {
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
            int changed = (Integer) changedArg;
            boolean dirty = (changed & 3) != 2;
            int forceFlag = changed & 1;
            androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
            if (composerImpl.S(forceFlag, dirty)) {
               androidx.compose.ui.Modifier modifier = androidx.compose.foundation.layout.c_2.j(androidx.compose.ui.Modifier.Companion, theme.iconSize);
               k1_2.a(android.support.v4.media.session.l_2.N(R.drawable.ic_close_24, composerImpl), "close", modifier, 0L, composerImpl, 48, 8);
            } else {
               composerImpl.V();
            }

            return j0_2.INSTANCE;
         }
         // Draws the top bar itself. Its title is delegated to variant 4 of this class rather than
         // drawn here.
         case 3: {
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
            int changed = (Integer) changedArg;
            boolean dirty = (changed & 3) != 2;
            int forceFlag = changed & 1;
            androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
            if (composerImpl.S(forceFlag, dirty)) {
               // containerColor is field n of the o1_2.a result. The other three colors are all
               // field o, so their names and their order in the a7_2.b call make no difference to
               // the result.
               long containerColor = o1_2.a(composerImpl).n;
               long firstColor = o1_2.a(composerImpl).o;
               long secondColor = o1_2.a(composerImpl).o;
               long thirdColor = o1_2.a(composerImpl).o;
               z6_2 colors = a7_2.b(containerColor, secondColor, firstColor, thirdColor, composerImpl);
               // A new instance with variant 4 and the same theme becomes the title content,
               // wrapped by q1.h_2.e with a fixed key. The remaining arguments are passed as null
               // or zero.
               f1.i_2.e(q1.h_2.e(266358574, new SettingsSheetContent(theme, 4), composerImpl), null, null, null, 0.0F, null, colors, composerImpl, 6, 190);
            } else {
               composerImpl.V();
            }

            return j0_2.INSTANCE;
         }
         // Built by variant 3 as its title slot; an instance constructed directly with 4 draws the
         // title alone.
         case 4: {
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
            int changed = (Integer) changedArg;
            boolean dirty = (changed & 3) != 2;
            int forceFlag = changed & 1;
            androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
            if (composerImpl.S(forceFlag, dirty)) {
               // Mask 13 (binary 1101) sends only the second of the four values,
               // theme.titlePadding, so the title is padded on one side and the other three sides
               // use their defaults.
               androidx.compose.ui.Modifier paddedModifier = androidx.compose.foundation.layout.b_2.m(androidx.compose.ui.Modifier.Companion, 0.0F, theme.titlePadding, 0.0F, 0.0F, 13);
               // Semantics block is remembered once per composition.
               Object semanticsBlock = composerImpl.P();
               // P returns what is stored at this slot. The sentinel o_2.b means nothing is stored
               // yet, so an l1_2(17) is created and saved with m0, and later passes reuse that
               // same object.
               if (semanticsBlock == androidx.compose.runtime.o_2.b) {
                  semanticsBlock = new l1_2(17);
                  composerImpl.m0(semanticsBlock);
               }
               // The remembered block is passed with false to c3.u_2.b, which builds the title
               // modifier on top of the padding.
               androidx.compose.ui.Modifier titleModifier = c3.u_2.b(paddedModifier, false, (kk.l_2) semanticsBlock);
               // The title text is a string resource read through the composer.
               String title = androidx.media3.session.legacy.b_2.c0(R.string.settings_title, composerImpl);
               // The title starts from field d of the o1_2.c result and changes only the fields
               // set in the androidx.compose.ui.text.TextStyle.a call below.
               androidx.compose.ui.text.TextStyle baseStyle = o1_2.c(composerImpl).d;
               // In the TextStyle.a call, mask 16777211 is 2^24 − 1 minus 4. Only bit 2 is clear,
               // so only the third value after the base style, b0_2.j, replaces a field. The other
               // zero, null and false arguments of o6_2.b are passed as given.
               o6_2.b(title, titleModifier, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                     androidx.compose.ui.text.TextStyle.a(baseStyle, 0L, 0L, b0_2.j, null, 0L, 0L, null, null, 16777211), composerImpl, 0, 0, 131068);
            } else {
               composerImpl.V();
            }

            return j0_2.INSTANCE;
         }
         // Identical to variant 0, with the literal description and flags 48.
         case 5: {
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
            int changed = (Integer) changedArg;
            boolean dirty = (changed & 3) != 2;
            int forceFlag = changed & 1;
            androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
            if (composerImpl.S(forceFlag, dirty)) {
               androidx.compose.ui.Modifier modifier = androidx.compose.foundation.layout.c_2.j(androidx.compose.ui.Modifier.Companion, theme.iconSize);
               k1_2.a(android.support.v4.media.session.l_2.N(R.drawable.ic_close_24, composerImpl), "close", modifier, 0L, composerImpl, 48, 8);
            } else {
               composerImpl.V();
            }

            return j0_2.INSTANCE;
         }
         case 6: {
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
            int changed = (Integer) changedArg;
            boolean dirty = (changed & 3) != 2;
            int forceFlag = changed & 1;
            androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
            // Example: changed = 6 gives 6 & 3 = 2, so dirty is false and forceFlag is 0.
            if (composerImpl.S(forceFlag, dirty)) {
               androidx.compose.ui.Modifier modifier = androidx.compose.foundation.layout.c_2.j(androidx.compose.ui.Modifier.Companion, theme.iconSize);
               k1_2.a(android.support.v4.media.session.l_2.N(R.drawable.ic_close_24, composerImpl), "close", modifier, 0L, composerImpl, 48, 8);
            } else {
               composerImpl.V();
            }

            return j0_2.INSTANCE;
         }
         case 7: {
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
            int changed = (Integer) changedArg;
            boolean dirty = (changed & 3) != 2;
            int forceFlag = changed & 1;
            androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
            // Example: changed = 7 gives 7 & 3 = 3, so dirty is true and forceFlag is 1.
            if (composerImpl.S(forceFlag, dirty)) {
               androidx.compose.ui.Modifier modifier = androidx.compose.foundation.layout.c_2.j(androidx.compose.ui.Modifier.Companion, theme.iconSize);
               k1_2.a(android.support.v4.media.session.l_2.N(R.drawable.ic_close_24, composerImpl), "close", modifier, 0L, composerImpl, 48, 8);
            } else {
               composerImpl.V();
            }

            return j0_2.INSTANCE;
         }
         case 8: {
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
            int changed = (Integer) changedArg;
            boolean dirty = (changed & 3) != 2;
            int forceFlag = changed & 1;
            androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
            // Example: changed = 1 gives 1 & 3 = 1, so dirty is true and forceFlag is 1.
            if (composerImpl.S(forceFlag, dirty)) {
               androidx.compose.ui.Modifier modifier = androidx.compose.foundation.layout.c_2.j(androidx.compose.ui.Modifier.Companion, theme.iconSize);
               k1_2.a(android.support.v4.media.session.l_2.N(R.drawable.ic_close_24, composerImpl), "close", modifier, 0L, composerImpl, 48, 8);
            } else {
               composerImpl.V();
            }

            return j0_2.INSTANCE;
         }
         // Matches variant 1: the description comes from talkback_close and the flags are 0.
         case 9: {
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
            int changed = (Integer) changedArg;
            boolean dirty = (changed & 3) != 2;
            int forceFlag = changed & 1;
            androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
            if (composerImpl.S(forceFlag, dirty)) {
               androidx.compose.ui.Modifier modifier = androidx.compose.foundation.layout.c_2.j(androidx.compose.ui.Modifier.Companion, theme.iconSize);
               // Unlike the literal branches, this description is looked up each time the slot
               // draws.
               k1_2.a(android.support.v4.media.session.l_2.N(R.drawable.ic_close_24, composerImpl),
                     androidx.media3.session.legacy.b_2.c0(R.string.talkback_close, composerImpl), modifier, 0L, composerImpl, 0, 8);
            } else {
               composerImpl.V();
            }

            return j0_2.INSTANCE;
         }
         // Variants 10 to 18 are identical to variant 0; only their number differs.
         case 10: {
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
            int changed = (Integer) changedArg;
            boolean dirty = (changed & 3) != 2;
            int forceFlag = changed & 1;
            androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
            if (composerImpl.S(forceFlag, dirty)) {
               androidx.compose.ui.Modifier modifier = androidx.compose.foundation.layout.c_2.j(androidx.compose.ui.Modifier.Companion, theme.iconSize);
               k1_2.a(android.support.v4.media.session.l_2.N(R.drawable.ic_close_24, composerImpl), "close", modifier, 0L, composerImpl, 48, 8);
            } else {
               composerImpl.V();
            }

            return j0_2.INSTANCE;
         }
         case 11: {
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
            int changed = (Integer) changedArg;
            boolean dirty = (changed & 3) != 2;
            int forceFlag = changed & 1;
            androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
            if (composerImpl.S(forceFlag, dirty)) {
               androidx.compose.ui.Modifier modifier = androidx.compose.foundation.layout.c_2.j(androidx.compose.ui.Modifier.Companion, theme.iconSize);
               k1_2.a(android.support.v4.media.session.l_2.N(R.drawable.ic_close_24, composerImpl), "close", modifier, 0L, composerImpl, 48, 8);
            } else {
               composerImpl.V();
            }

            return j0_2.INSTANCE;
         }
         // Example: changed = 4 gives 4 & 3 = 0, so dirty is true and forceFlag is 0.
         case 12: {
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
            int changed = (Integer) changedArg;
            boolean dirty = (changed & 3) != 2;
            int forceFlag = changed & 1;
            androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
            if (composerImpl.S(forceFlag, dirty)) {
               androidx.compose.ui.Modifier modifier = androidx.compose.foundation.layout.c_2.j(androidx.compose.ui.Modifier.Companion, theme.iconSize);
               k1_2.a(android.support.v4.media.session.l_2.N(R.drawable.ic_close_24, composerImpl), "close", modifier, 0L, composerImpl, 48, 8);
            } else {
               composerImpl.V();
            }

            return j0_2.INSTANCE;
         }
         case 13: {
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
            int changed = (Integer) changedArg;
            boolean dirty = (changed & 3) != 2;
            int forceFlag = changed & 1;
            androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
            if (composerImpl.S(forceFlag, dirty)) {
               androidx.compose.ui.Modifier modifier = androidx.compose.foundation.layout.c_2.j(androidx.compose.ui.Modifier.Companion, theme.iconSize);
               k1_2.a(android.support.v4.media.session.l_2.N(R.drawable.ic_close_24, composerImpl), "close", modifier, 0L, composerImpl, 48, 8);
            } else {
               composerImpl.V();
            }

            return j0_2.INSTANCE;
         }
         // Draws the same icon, at the same size, as variant 0.
         case 14: {
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
            int changed = (Integer) changedArg;
            boolean dirty = (changed & 3) != 2;
            int forceFlag = changed & 1;
            androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
            if (composerImpl.S(forceFlag, dirty)) {
               androidx.compose.ui.Modifier modifier = androidx.compose.foundation.layout.c_2.j(androidx.compose.ui.Modifier.Companion, theme.iconSize);
               k1_2.a(android.support.v4.media.session.l_2.N(R.drawable.ic_close_24, composerImpl), "close", modifier, 0L, composerImpl, 48, 8);
            } else {
               composerImpl.V();
            }

            return j0_2.INSTANCE;
         }
         case 15: {
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
            int changed = (Integer) changedArg;
            boolean dirty = (changed & 3) != 2;
            int forceFlag = changed & 1;
            androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
            if (composerImpl.S(forceFlag, dirty)) {
               androidx.compose.ui.Modifier modifier = androidx.compose.foundation.layout.c_2.j(androidx.compose.ui.Modifier.Companion, theme.iconSize);
               k1_2.a(android.support.v4.media.session.l_2.N(R.drawable.ic_close_24, composerImpl), "close", modifier, 0L, composerImpl, 48, 8);
            } else {
               composerImpl.V();
            }

            return j0_2.INSTANCE;
         }
         // Example: changed = 10 gives 10 & 3 = 2, so dirty is false.
         case 16: {
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
            int changed = (Integer) changedArg;
            boolean dirty = (changed & 3) != 2;
            int forceFlag = changed & 1;
            androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
            if (composerImpl.S(forceFlag, dirty)) {
               androidx.compose.ui.Modifier modifier = androidx.compose.foundation.layout.c_2.j(androidx.compose.ui.Modifier.Companion, theme.iconSize);
               k1_2.a(android.support.v4.media.session.l_2.N(R.drawable.ic_close_24, composerImpl), "close", modifier, 0L, composerImpl, 48, 8);
            } else {
               composerImpl.V();
            }

            return j0_2.INSTANCE;
         }
         case 17: {
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
            int changed = (Integer) changedArg;
            boolean dirty = (changed & 3) != 2;
            int forceFlag = changed & 1;
            androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
            if (composerImpl.S(forceFlag, dirty)) {
               androidx.compose.ui.Modifier modifier = androidx.compose.foundation.layout.c_2.j(androidx.compose.ui.Modifier.Companion, theme.iconSize);
               k1_2.a(android.support.v4.media.session.l_2.N(R.drawable.ic_close_24, composerImpl), "close", modifier, 0L, composerImpl, 48, 8);
            } else {
               composerImpl.V();
            }

            return j0_2.INSTANCE;
         }
         // Highest numbered variant; higher values fall through to default.
         case 18: {
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
            int changed = (Integer) changedArg;
            boolean dirty = (changed & 3) != 2;
            int forceFlag = changed & 1;
            androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
            if (composerImpl.S(forceFlag, dirty)) {
               androidx.compose.ui.Modifier modifier = androidx.compose.foundation.layout.c_2.j(androidx.compose.ui.Modifier.Companion, theme.iconSize);
               k1_2.a(android.support.v4.media.session.l_2.N(R.drawable.ic_close_24, composerImpl), "close", modifier, 0L, composerImpl, 48, 8);
            } else {
               composerImpl.V();
            }

            return j0_2.INSTANCE;
         }
         // Reached for any value not listed, including negatives. It draws the same
         // literal-described close icon as variant 0.
         default: {
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
            int changed = (Integer) changedArg;
            boolean dirty = (changed & 3) != 2;
            int forceFlag = changed & 1;
            androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
            if (composerImpl.S(forceFlag, dirty)) {
               androidx.compose.ui.Modifier modifier = androidx.compose.foundation.layout.c_2.j(androidx.compose.ui.Modifier.Companion, theme.iconSize);
               k1_2.a(android.support.v4.media.session.l_2.N(R.drawable.ic_close_24, composerImpl), "close", modifier, 0L, composerImpl, 48, 8);
            } else {
               composerImpl.V();
            }

            // Each branch returns the same unit value, so a caller cannot tell a drawn slot from a
            // skipped one.
            return j0_2.INSTANCE;
         }
      }
   }
}
