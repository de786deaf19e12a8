/*
 * Replays ReaderUiUtils.ExpandedInfoPanel with three captured strings, a modifier, a click
 * callback and a weight whenever invoke is given a Composer.
 */
package app.publication.util;

import androidx.compose.runtime.b_2;
import androidx.compose.runtime.Composer;
import app.reader7.ReaderUiUtils;
import kk.a_2;
import androidx.compose.ui.Modifier;
import data.types.j0_2;

public final class TripleStringComposable implements kk.p {
   public TripleStringComposable(final Modifier modifier, final String title, final String subtitle, final String hint, final a_2 onClick, final float weight, final int changed) {
      this.modifier = modifier;
      this.title = title;
      this.subtitle = subtitle;
      this.hint = hint;
      this.onClick = onClick;
      this.weight = weight;
      this.changed = changed;
   }

   @Override
   public final Object invoke(final Object composerObject, final Object changedObject) {
      var composer = (Composer)composerObject;
      ((Number)changedObject).intValue();
      // changed is OR'd with 1 and passed through b_2.I as the only flag word; for changed = 2 the
      // call gets b_2.I(3).
      ReaderUiUtils.ExpandedInfoPanel(this.modifier, this.title, this.subtitle, this.hint, this.onClick, this.weight, composer, b_2.I(this.changed | 1));
      return j0_2.INSTANCE;
   }

   public final Modifier modifier;
   public final String title;
   public final String subtitle;
   public final String hint;
   public final a_2 onClick;
   public final float weight;
   public final int changed;
}
