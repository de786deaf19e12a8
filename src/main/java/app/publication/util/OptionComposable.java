/*
 * Captures the arguments of a UiHelpers2.SearchField call: a modifier, a title, two one-argument
 * callbacks, three no-argument callbacks and three booleans. invoke repeats the call with the
 * Composer it is given.
 */
package app.publication.util;

import androidx.compose.runtime.b_2;
import androidx.compose.runtime.Composer;
import app.ui3.UiHelpers2;
import kk.a_2;
import kk.l_2;
import androidx.compose.ui.Modifier;
import data.types.j0_2;

public final class OptionComposable implements kk.p {
   /**
    * Callbacks arrive as l_2 and a_2 and are cast to Function1 or Function0 only at the call site,
    * so each one has to implement that interface or invoke throws ClassCastException.
    */
   public OptionComposable(final Modifier modifier, final String title, final l_2 onValueChange, final a_2 onClick, final boolean enabled, final boolean checked, final a_2 onConfirm, final a_2 onDismiss, final l_2 onSelect, final boolean expanded, final int changed, final int changed1) {
      this.modifier = modifier;
      this.title = title;
      this.onValueChange = onValueChange;
      this.onClick = onClick;
      this.enabled = enabled;
      this.checked = checked;
      this.onConfirm = onConfirm;
      this.onDismiss = onDismiss;
      this.onSelect = onSelect;
      this.expanded = expanded;
      this.changed = changed;
      this.changed1 = changed1;
   }

   @Override
   public final Object invoke(final Object composerObject, final Object changedObject) {
      // The Composer is the only value not fixed at construction; the boxed int second argument is
      // unboxed and discarded.
      var composer = (Composer)composerObject;
      ((Number)changedObject).intValue();
      // Of the two flag words, only changed gets bit 1 OR'd in. changed1 is passed as captured,
      // after the composer and the companion receiver's flag word (0).
      UiHelpers2.SearchField(this.modifier, this.title, (kotlin.jvm.functions.Function1) this.onValueChange, (kotlin.jvm.functions.Function0) this.onClick, this.enabled, this.checked, (kotlin.jvm.functions.Function0) this.onConfirm, (kotlin.jvm.functions.Function0) this.onDismiss, (kotlin.jvm.functions.Function1) this.onSelect, this.expanded, composer, b_2.I(this.changed | 1), 0, this.changed1);
      return j0_2.INSTANCE;
   }

   public final Modifier modifier;
   public final String title;
   public final l_2 onValueChange;
   public final a_2 onClick;
   public final boolean enabled;
   public final boolean checked;
   public final a_2 onConfirm;
   public final a_2 onDismiss;
   public final l_2 onSelect;
   public final boolean expanded;
   /**
    * First flag word, forwarded after invoke sets its lowest bit.
    */
   public final int changed;
   public final int changed1;
}
