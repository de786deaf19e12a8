/*
 * Reruns ReaderUiUtils.EllipsizedText with a captured string, an enabled flag and a modifier each
 * time invoke gets a Composer.
 */
package app.publication.util;

import androidx.compose.runtime.b_2;
import androidx.compose.runtime.Composer;
import app.reader7.ReaderUiUtils;
import androidx.compose.ui.Modifier;
import data.types.j0_2;

public final class NamedComposable implements kk.p {
   public NamedComposable(final String text, final boolean enabled, final Modifier modifier, final int changed, final int changed1) {
      this.text = text;
      this.enabled = enabled;
      this.modifier = modifier;
      this.changed = changed;
      this.changed1 = changed1;
   }

   @Override
   public final Object invoke(final Object composerObject, final Object changedObject) {
      var composer = (Composer)composerObject;
      ((Number)changedObject).intValue();
      // changed gains its lowest bit before b_2.I, while changed1 is forwarded as captured. For
      // changed = 2 the call gets b_2.I(3).
      ReaderUiUtils.EllipsizedText(this.text, this.enabled, this.modifier, composer, b_2.I(this.changed | 1), this.changed1);
      return j0_2.INSTANCE;
   }

   public final String text;
   public final boolean enabled;
   public final Modifier modifier;
   public final int changed;
   public final int changed1;
}
