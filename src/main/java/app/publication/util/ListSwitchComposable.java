/*
 * Holds the five arguments of a ComposeUtils.SelectableList call for replay through invoke, which
 * receives a Composer and a boxed int flag word. The id field, set by whichever constructor ran,
 * chooses between a body that may skip based on the flags and one that always calls
 * SelectableList.
 */
package app.publication.util;

import androidx.compose.runtime.b_2;
import androidx.compose.runtime.Composer;
import app.compose.lambda.KeyedValue;
import app.ui3.ComposeUtils;
import java.util.List;
import kk.a_2;
import kk.l_2;
import data.types.j0_2;
import androidx.compose.ui.focus.FocusRequester;

public final class ListSwitchComposable implements kk.p {
   public ListSwitchComposable(final FocusRequester modifier, final List items, final KeyedValue item, final l_2 onSelect, final a_2 onClick) {
      this.id = 0;
      this.modifier = modifier;
      this.items = items;
      this.item = item;
      this.onSelect = onSelect;
      this.onClick = onClick;
   }

   /**
    * Picking this overload sets id to 1; marker is accepted but its value is not stored.
    */
   public ListSwitchComposable(final FocusRequester modifier, final List items, final KeyedValue item, final l_2 onSelect, final a_2 onClick, final int marker) {
      this.id = 1;
      this.modifier = modifier;
      this.items = items;
      this.item = item;
      this.onSelect = onSelect;
      this.onClick = onClick;
   }

   @Override
   public final Object invoke(final Object object, final Object object1) {
      switch (id) {
         case 0: {
            final Composer $composer = (Composer)object;
            final int $changed = (int)object1;
            // Only the low two bits of $changed count: 2 makes changed false and allows a skip,
            // while 0, 1 and 3 make it true.
            final boolean changed = ($changed & 3) != 2;
            final int forced = $changed & 1;
            final Composer composerImpl = (Composer)$composer;
            // runs the content only when the composer asks for it
            if ((changed || !composerImpl.getSkipping())) {
               // SelectableList gets the literal 6 as its flag word.
               ComposeUtils.SelectableList(this.modifier, this.items, this.item, this.onSelect, this.onClick, composerImpl, 6);
            } else {
               // When skipping is allowed and nothing changed, the Composer keeps this group's
               // earlier result.
               composerImpl.skipToGroupEnd();
            }
            return j0_2.INSTANCE;
         }
         default: {
            final Composer $composer2 = (Composer)object;
            final Composer $composer = $composer2;
            ((Number)object1).intValue();
            // With id 1 the incoming flags are discarded and b_2.I(7) is passed, so SelectableList
            // runs on every invoke.
            ComposeUtils.SelectableList(this.modifier, this.items, this.item, this.onSelect, this.onClick, (Composer)$composer, b_2.I(7));
            return j0_2.INSTANCE;
         }
      }
      
   }

   public final FocusRequester modifier;
   public final List items;
   public final KeyedValue item;
   public final l_2 onSelect;
   public final a_2 onClick;

   /**
    * Either 0 or 1 from the constructors; invoke treats any value other than 0 as the default
    * branch.
    */
   public final int id;
}
