/*
 * Base for copy-rights errors that never have a cause. c() builds an ErrorMessage according to the
 * concrete subclass: a fixed string for the two no-argument cases, a plural for the count of
 * characters left, or the error's own message text.
 */
package app.publication.errors;

import errors.IllegalStateError;
import com.evderio.reader.app.R;
import mo.h_2;

public abstract class ReaderError
implements h_2 {
 @Override
 public final h_2 a() {
  return null;
 }

 @Override
 public final String b() {
  return "Copy rights error";
 }

 public final ErrorMessage c() {
  Object[] objectArray;
  if (this instanceof UnlimitedCopyError) {
   objectArray = new Object[]{};
   return new ErrorMessage(R.string.copy_not_allowed, objectArray, this);
  }
  if (this instanceof NoCopyError) {
   objectArray = new Object[]{};
   return new ErrorMessage(R.string.copy_limit_reached, objectArray, this);
  }
  if (this instanceof TextTooLongError) {
   Integer n = ((TextTooLongError)this).charactersLeft;
   objectArray = new Object[]{n};
   // charactersLeft serves both as the plural quantity and as the single format argument.
   return new ErrorMessage(R.plurals.copy_text_too_long, n, objectArray, this);
  }
  if (this instanceof OperationFailed) {
   String message = ((OperationFailed)this).errorMessage;
   return new ErrorMessage(message, this);
  }
  // Any subclass other than the four checked above throws here, so a new subclass needs its own
  // branch.
  throw new IllegalStateError(0);
 }
}
