/*
 * A ReaderError that carries a count of characters left, with value equality. Two instances are
 * equal when their counts match, and hashCode follows the same count, so equal errors hash alike.
 */
package app.publication.errors;

public final class TextTooLongError
extends ReaderError {
 public final int charactersLeft;
 public TextTooLongError(int n) {
  this.charactersLeft = n;
 }

 public boolean equals(Object object) {
  if (this == object) {
   return true;
  }
  if (!(object instanceof TextTooLongError)) {
   return false;
  }
  object = (TextTooLongError)object;
  if (this.charactersLeft != ((TextTooLongError)object).charactersLeft) {
   return false;
  }
  return true;
 }

 public int hashCode() {
  return Integer.hashCode(this.charactersLeft);
 }

 public String toString() {
  // For example, a count of 12 gives "TextTooLong(charactersLeft=12)".
  return "TextTooLong(charactersLeft=" + this.charactersLeft + ")";
 }
}
