/*
 * Keeps a modifier, a Painter, a label, three booleans and a click callback, and reruns
 * DownloadScreens.menuItemRow with them on each invoke that supplies a Composer.
 */
package app.publication.util;

import androidx.compose.runtime.b_2;
import androidx.compose.runtime.Composer;
import app.ui3.DownloadScreens;
import androidx.compose.ui.graphics.painter.Painter;
import kk.a_2;
import androidx.compose.ui.Modifier;
import data.types.j0_2;

public final class ToggleComposable implements kk.p {
   public ToggleComposable(final Modifier modifier, final Painter painter, final String label, final boolean checked, final boolean enabled, final boolean selected, final a_2 onClick, final int changed) {
      this.modifier = modifier;
      this.painter = painter;
      this.label = label;
      this.checked = checked;
      this.enabled = enabled;
      this.selected = selected;
      this.onClick = onClick;
      this.changed = changed;
   }

   @Override
   public final Object invoke(final Object composerObject, final Object changedObject) {
      var composer = (Composer)composerObject;
      ((Number)changedObject).intValue();
      // Only one flag word goes out: changed with its lowest bit set, passed through b_2.I. For
      // changed = 0 this becomes b_2.I(1).
      DownloadScreens.menuItemRow(this.modifier, this.painter, this.label, this.checked, this.enabled, this.selected, this.onClick, composer, b_2.I(this.changed | 1));
      return j0_2.INSTANCE;
   }

   public final Modifier modifier;
   public final Painter painter;
   public final String label;
   /**
    * checked, enabled and selected are final, so showing a different state needs a new instance.
    */
   public final boolean checked;
   public final boolean enabled;
   public final boolean selected;
   public final a_2 onClick;
   public final int changed;
}
