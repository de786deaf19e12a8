/*
 * Captures the arguments of a CoroutineScopeKt.DialogContent call and replays them each time
 * invoke is handed a Composer; the boxed int passed beside the Composer is unboxed and dropped.
 */
package app.publication.util;

import androidx.compose.runtime.b_2;
import androidx.compose.runtime.Composer;
import app.ui3.CoroutineScopeKt;
import kk.l_2;
import androidx.compose.ui.Modifier;
import data.types.j0_2;

public final class DialogComposable implements kk.p {
   public DialogComposable(final Modifier modifier, final String title, final String subtitle, final boolean visible, final l_2 onValueChange, final int defaults, final int changed) {
      this.modifier = modifier;
      this.title = title;
      this.subtitle = subtitle;
      this.visible = visible;
      this.onValueChange = onValueChange;
      this.changed = changed;
   }

   @Override
   public final Object invoke(final Object composerObject, final Object changedObject) {
      var composer = (Composer)composerObject;
      ((Number)changedObject).intValue();
      // DialogContent always receives b_2.I(1) as its first flag word and the stored changed as
      // its last, so the captured flags are not OR'd into the first word.
      CoroutineScopeKt.DialogContent(this.modifier, this.title, this.subtitle, this.visible, this.onValueChange, composer, b_2.I(1), this.changed);
      return j0_2.INSTANCE;
   }

   public final Modifier modifier;
   public final String title;
   public final String subtitle;
   public final boolean visible;
   public final l_2 onValueChange;
   /**
    * Forwarded to DialogContent unmodified as its final int argument.
    */
   public final int changed;
}
