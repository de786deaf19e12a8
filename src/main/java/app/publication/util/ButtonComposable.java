/*
 * Holds the five arguments of an Exceptions.ButtonGroup call so the call can be repeated through
 * invoke, which takes a Composer and a boxed int flag word. The id field, fixed by the constructor
 * that built the object, picks one of two bodies: with id 0, invoke checks the incoming flags and
 * may skip, and with id 1 it calls ButtonGroup every time.
 */
package app.publication.util;

import androidx.compose.runtime.b_2;
import androidx.compose.runtime.Composer;
import app.insets.ColorScheme;
import app.ui3.Exceptions;
import java.util.List;
import kk.a_2;
import kk.l_2;
import data.types.j0_2;
import androidx.compose.ui.focus.FocusRequester;

public final class ButtonComposable implements kk.p {
   public ButtonComposable(final FocusRequester modifier, final List items, final l_2 onSelect, final a_2 onClick, final ColorScheme colors) {
      this.id = 0;
      this.modifier = modifier;
      this.items = items;
      this.onSelect = onSelect;
      this.onClick = onClick;
      this.colors = colors;
   }

   /**
    * Only the choice of this overload matters: it sets id to 1 and stores the same five values,
    * and the marker value plays no further part.
    */
   public ButtonComposable(final FocusRequester modifier, final List items, final l_2 onSelect, final a_2 onClick, final ColorScheme colors, final int marker) {
      this.id = 1;
      this.modifier = modifier;
      this.items = items;
      this.onSelect = onSelect;
      this.onClick = onClick;
      this.colors = colors;
   }

   @Override
   public final Object invoke(final Object object, final Object object1) {
      switch (id) {
         case 0: {
            final Composer $composer = (Composer)object;
            final int $changed = (int)object1;
            // The low two bits decide. For $changed = 2 the masked pair is 2, so changed is false
            // and the body may be skipped. For 0, 1 or 3 it is true, and ButtonGroup runs.
            final boolean changed = ($changed & 3) != 2;
            final int forced = $changed & 1;
            final Composer composerImpl = (Composer)$composer;
            // runs the content only when the composer asks for it
            if ((changed || !composerImpl.getSkipping())) {
               Exceptions.ButtonGroup(this.modifier, this.items, this.onSelect, this.onClick, this.colors, composerImpl, 6);
            } else {
               // skipToGroupEnd tells the Composer to keep what this group produced on the
               // previous pass rather than recompute it.
               composerImpl.skipToGroupEnd();
            }
            return j0_2.INSTANCE;
         }
         default: {
            final Composer $composer2 = (Composer)object;
            final Composer $composer = $composer2;
            ((Number)object1).intValue();
            // This body unboxes and ignores the incoming flag word and passes b_2.I(7), so
            // ButtonGroup is reached on every invoke.
            Exceptions.ButtonGroup(this.modifier, this.items, this.onSelect, this.onClick, this.colors, (Composer)$composer, b_2.I(7));
            return j0_2.INSTANCE;
         }
      }
      
   }

   public final FocusRequester modifier;
   public final List items;
   public final l_2 onSelect;
   public final a_2 onClick;
   public final ColorScheme colors;

   /**
    * Holds 0 or 1 and is set only by the constructors; invoke switches on it, and any value other
    * than 0 falls to the default branch.
    */
   public final int id;
}
