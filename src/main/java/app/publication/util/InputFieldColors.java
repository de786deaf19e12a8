/*
 * Value type for eight colour values, each held as a raw long; FormComposable hands an instance to
 * FormField as colors. equals compares the fields pairwise through h0_2.c, hashCode folds them in
 * declaration order with a multiplier of 31, and toString renders each through h0_2.i. All three
 * methods walk the same eight fields in the same order, so a new field has to be added to the
 * constructor and to each of them.
 */
package app.publication.util;

import b2.h0_2.Companion;
import b2.h0_2;
import common.HashCombiner;

public final class InputFieldColors {
   public InputFieldColors(final long textColor, final long focusedLabelColor, final long unfocusedLabelColor, final long focusedBorderColor, final long unfocusedBorderColor, final long containerColor, final long cursorColor, final long errorCursorColor) {
      this.textColor = textColor;
      this.focusedLabelColor = focusedLabelColor;
      this.unfocusedLabelColor = unfocusedLabelColor;
      this.focusedBorderColor = focusedBorderColor;
      this.unfocusedBorderColor = unfocusedBorderColor;
      this.containerColor = containerColor;
      this.cursorColor = cursorColor;
      this.errorCursorColor = errorCursorColor;
   }

   @Override
   public final boolean equals(final Object other) {
      // Identity returns true before any field comparison.
      if (this == other) {
         boolean same = true;
         return same;
      } else if (other instanceof InputFieldColors) {
         // Fields are compared one by one with h0_2.c, stopping at the first pair it reports as
         // different; anything that is not an InputFieldColors is unequal.
         if (!h0_2.c(this.textColor, ((InputFieldColors)other).textColor)) {
            return false;
         } else if (!h0_2.c(this.focusedLabelColor, ((InputFieldColors)other).focusedLabelColor)) {
            return false;
         } else if (!h0_2.c(this.unfocusedLabelColor, ((InputFieldColors)other).unfocusedLabelColor)) {
            return false;
         } else if (!h0_2.c(this.focusedBorderColor, ((InputFieldColors)other).focusedBorderColor)) {
            return false;
         } else if (!h0_2.c(this.unfocusedBorderColor, ((InputFieldColors)other).unfocusedBorderColor)) {
            return false;
         } else if (!h0_2.c(this.containerColor, ((InputFieldColors)other).containerColor)) {
            return false;
         } else if (!h0_2.c(this.cursorColor, ((InputFieldColors)other).cursorColor)) {
            return false;
         } else {
            // The last pair's result is returned directly, so true needs all eight pairs to match.
            return h0_2.c(this.errorCursorColor, ((InputFieldColors)other).errorCursorColor);
         }
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      h0_2.Companion companion = h0_2.Companion;
      // Starts from textColor's hash times 31, then hands the running hash, 31 and each next
      // colour to HashCombiner.mixLong. errorCursorColor's hash is added at the end with no
      // further multiply.
      int hash = Long.hashCode(this.textColor) * 31;
      hash = HashCombiner.mixLong(hash, 31, this.focusedLabelColor);
      hash = HashCombiner.mixLong(hash, 31, this.unfocusedLabelColor);
      hash = HashCombiner.mixLong(hash, 31, this.focusedBorderColor);
      hash = HashCombiner.mixLong(hash, 31, this.unfocusedBorderColor);
      hash = HashCombiner.mixLong(hash, 31, this.containerColor);
      hash = HashCombiner.mixLong(hash, 31, this.cursorColor);
      return Long.hashCode(this.errorCursorColor) + hash;
   }

   @Override
   public final String toString() {
      // Each colour is rendered with h0_2.i first. The labels and values are then split across
      // startBuilder and two appendFields calls, and the last two fields are appended directly,
      // giving InputFieldColors(textColor=…, …, errorCursorColor=…).
      String text = h0_2.i(this.textColor);
      String focusedLabel = h0_2.i(this.focusedLabelColor);
      String unfocusedLabel = h0_2.i(this.unfocusedLabelColor);
      String focusedBorder = h0_2.i(this.focusedBorderColor);
      String unfocusedBorder = h0_2.i(this.unfocusedBorderColor);
      String container = h0_2.i(this.containerColor);
      String cursor = h0_2.i(this.cursorColor);
      String errorCursor = h0_2.i(this.errorCursorColor);
      StringBuilder builder = HashCombiner.startBuilder("InputFieldColors(textColor=", text, ", focusedLabelColor=", focusedLabel, ", unfocusedLabelColor=");
      HashCombiner.appendFields(builder, unfocusedLabel, ", focusedBorderColor=", focusedBorder, ", unfocusedBorderColor=");
      HashCombiner.appendFields(builder, unfocusedBorder, ", containerColor=", container, ", cursorColor=");
      return builder.append(cursor).append(", errorCursorColor=").append(errorCursor).append(")").toString();
   }

   /**
    * Raw long colour value, compared with h0_2.c in equals rather than with ==.
    */
   public final long textColor;
   public final long focusedLabelColor;
   public final long unfocusedLabelColor;
   public final long focusedBorderColor;
   public final long unfocusedBorderColor;
   public final long containerColor;
   public final long cursorColor;
   public final long errorCursorColor;
}
