/*
 * Stores every argument of an AppHelpers.ModalSheetDialog call and repeats that call each time
 * invoke runs. The Composer given to invoke is the only value not fixed at construction; the boxed
 * int beside it is read and discarded.
 */
package app.publication.util;

import androidx.compose.runtime.b_2;
import androidx.compose.runtime.Composer;
import app.ui3.AppHelpers;
import b2.u1_2;
import kk.a_2;
import androidx.compose.ui.Modifier;
import data.types.j0_2;

public final class FieldsComposableLambda implements kk.p {
   public FieldsComposableLambda(final a_2 onClick, final Modifier modifier, final androidx.compose.material3.SheetState textStyle, final u1_2 shape, final long contentColor, final long containerColor, final float borderWidth, final long elevation, final kk.p content, final boolean enabled, final q1.b_2 style, final int flags, final int changed) {
      this.onClick = onClick;
      this.modifier = modifier;
      this.textStyle = textStyle;
      this.shape = shape;
      this.contentColor = contentColor;
      this.containerColor = containerColor;
      this.borderWidth = borderWidth;
      this.elevation = elevation;
      this.content = content;
      this.enabled = enabled;
      this.style = style;
      this.flags = flags;
      this.changed = changed;
   }

   @Override
   public final Object invoke(final Object composerObject, final Object changedObject) {
      var composer = (Composer)composerObject;
      ((Number)changedObject).intValue();
      // flags is OR'd with 1 before going through b_2.I, while changed is forwarded as is. For
      // flags = 4, for example, the first word becomes b_2.I(5).
      AppHelpers.ModalSheetDialog(this.onClick, this.modifier, this.textStyle, this.shape, this.contentColor, this.containerColor, this.borderWidth, this.elevation, this.content, this.enabled, this.style, composer, b_2.I(this.flags | 1), this.changed);
      return j0_2.INSTANCE;
   }

   public final a_2 onClick;
   public final Modifier modifier;
   public final androidx.compose.material3.SheetState textStyle;
   public final u1_2 shape;
   public final long contentColor;
   public final long containerColor;
   public final float borderWidth;
   public final long elevation;
   /**
    * Nested content that ModalSheetDialog receives unchanged; nothing in this class invokes it.
    */
   public final kk.p content;
   public final boolean enabled;
   public final q1.b_2 style;
   /**
    * Source of the first flag word handed to ModalSheetDialog, after invoke sets its lowest bit.
    */
   public final int flags;
   /**
    * Second flag word, forwarded to ModalSheetDialog with no change.
    */
   public final int changed;
}
