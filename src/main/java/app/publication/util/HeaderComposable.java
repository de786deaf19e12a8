/*
 * Captures the arguments of an AppUtils.confirmDialog call, including three callbacks, four
 * strings and four long values, and replays the call each time invoke receives a Composer.
 */
package app.publication.util;

import androidx.compose.runtime.b_2;
import androidx.compose.runtime.Composer;
import app.ui3.AppUtils;
import kk.a_2;
import data.types.j0_2;

public final class HeaderComposable implements kk.p {
   public HeaderComposable(final a_2 onClick, final a_2 onLongClick, final String title, final String subtitle, final String hint, final long weight, final long padding, final String label, final a_2 trailing, final long startPadding, final long endPadding, final int changed, final int changed1) {
      this.onClick = onClick;
      this.onLongClick = onLongClick;
      this.title = title;
      this.subtitle = subtitle;
      this.hint = hint;
      this.weight = weight;
      this.padding = padding;
      this.label = label;
      this.trailing = trailing;
      this.startPadding = startPadding;
      this.endPadding = endPadding;
      this.changed = changed;
      this.changed1 = changed1;
   }

   @Override
   public final Object invoke(final Object composerObject, final Object changedObject) {
      var composer = (Composer)composerObject;
      ((Number)changedObject).intValue();
      // The first flag word is changed with its lowest bit forced on and passed through b_2.I,
      // while changed1 goes through untouched. For changed = 0 the call gets b_2.I(1) followed by
      // changed1.
      AppUtils.confirmDialog(this.onClick, this.onLongClick, this.title, this.subtitle, this.hint, this.weight, this.padding, this.label, this.trailing, this.startPadding, this.endPadding, composer, b_2.I(this.changed | 1), this.changed1);
      return j0_2.INSTANCE;
   }

   public final a_2 onClick;
   public final a_2 onLongClick;
   public final String title;
   public final String subtitle;
   public final String hint;
   /**
    * The long values are kept raw and forwarded without any conversion, in the same order as the
    * constructor took them.
    */
   public final long weight;
   public final long padding;
   public final String label;
   public final a_2 trailing;
   public final long startPadding;
   public final long endPadding;
   public final int changed;
   public final int changed1;
}
