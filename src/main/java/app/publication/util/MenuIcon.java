/*
 * Immutable value for a menu icon, made of two ints and a tint flag, with equals, hashCode and
 * toString covering all three.
 */
package app.publication.util;

import common.HashCombiner;

public final class MenuIcon {
   // bit 1 of defaults resets the id to 0, bit 4 turns the tint off
   public MenuIcon(final int iconId, final int icon, final int defaults) {
      // For defaults = 5 both tested bits are set, so iconId becomes 0 and useTint false; defaults
      // = 0 keeps iconId and makes useTint true.
      int id = (defaults & 1) != 0 ? 0 : iconId;
      boolean tint = (defaults & 4) == 0;
      this.iconId = id;
      this.icon = icon;
      this.useTint = tint;
   }

   @Override
   public final boolean equals(final Object other) {
      if (this == other) {
         return true;
      } else if (other instanceof MenuIcon && this.iconId == ((MenuIcon)other).iconId && this.icon == ((MenuIcon)other).icon && this.useTint == ((MenuIcon)other).useTint) {
         return true;
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      // useTint's hash is added last to the HashCombiner.mixInt result of icon and iconId's hash
      // times 31.
      return Boolean.hashCode(this.useTint) + HashCombiner.mixInt(this.icon, Integer.hashCode(this.iconId) * 31, 31);
   }

   @Override
   public final String toString() {
      return HashCombiner.startIntBuilder("MenuIcon(id=", this.iconId, ", icon=", ", useTint=", this.icon).append(this.useTint).append(")").toString();
   }

   public final int iconId;
   public final int icon;
   public final boolean useTint;
}
