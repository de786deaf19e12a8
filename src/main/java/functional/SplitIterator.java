/*
 * Lazily splits a CharSequence into trimmed strings. hasNext computes and caches the next piece,
 * and next hands it out and marks it as consumed. Pieces end at chars matched by the
 * SingleCharPredicate in splitter.b, and the predicate taken from parameters.c trims both ends of
 * each piece. The count taken from parameters.b drops by one for each piece, and once it reaches
 * 1, the current piece takes the rest of the input.
 */
package functional;

import app.ui.n_2;

import java.util.Iterator;
import java.util.NoSuchElementException;

import org.readium.r2.shared.publication.w0_2;

import app.reader7.t1_2;

public final class SplitIterator implements Iterator {
  public final CharPredicate delimiter;
  public int limit;
  public String nextPiece;
  public final CharSequence toSplit;
  public final w0_2 splitter;
  public int offset;
  // 1: piece ready, 2: next piece not computed yet, 3: exhausted, 4: computing or failed
  public int state = 2;

  public SplitIterator(w0_2 splitter, n_2 parameters, CharSequence input) {
    this.splitter = splitter;
    this.offset = 0;
    CharPredicate prefix = (CharPredicate) parameters.c;
    this.delimiter = prefix;
    this.limit = parameters.b;
    this.toSplit = input;
  }

  @Override
  public final boolean hasNext() {
    int currentState = state;
    // State 4 remains when an earlier computation threw partway through, so the iterator refuses
    // further use rather than resuming from a half-updated offset and limit.
    if (currentState == 4) {
      throw new IllegalStateException();
    }
    int ordinal = x3.e_2.b(currentState);
    if (ordinal == 0) {
      return true;
    }
    if (ordinal == 2) {
      return false;
    }
    // Set before any work, so an exception below leaves the iterator in state 4.
    state = 4;

    int nextStart = offset;
    String piece;
    while (true) {
      int end = offset;
      // An offset of -1 means the previous piece ran to the end of the input. For example, "a,"
      // split on ',' yields "a", then "", and then stops here.
      if (end == -1) {
        state = 3;
        piece = null;
        break;
      }

      SingleCharPredicate singleCharPredicate =
              (SingleCharPredicate) splitter.b;
      CharSequence sequence = toSplit;
      int length = sequence.length();
      t1_2.n(end, length);

      // Finds the first separator at or after end. If there is none, the piece runs to the end of
      // the input.
      while (true) {
        if (end >= length) {
          end = -1;
          break;
        }
        if (singleCharPredicate.matches(sequence.charAt(end))) {
          break;
        }
        end++;
      }
      if (end == -1) {
        end = sequence.length();
        offset = -1;
      } else {
        offset = end + 1;
      }

      int newOffset = offset;
      if (newOffset == nextStart) {
        newOffset++;
        offset = newOffset;
        if (newOffset > sequence.length()) {
          offset = -1;
        }
        continue;
      }

      CharPredicate trimmer = delimiter;
      // Trims from both ends. A piece made only of trimmed chars becomes empty, because both loops
      // stop when the indexes meet.
      while (nextStart < end && trimmer.matches(sequence.charAt(nextStart))) {
        nextStart++;
      }
      while (end > nextStart && trimmer.matches(sequence.charAt(end - 1))) {
        end--;
      }

      int remaining = limit;
      // For example, with limit 2, "a,b,c" gives "a", then limit becomes 1, so the next piece is
      // "b,c" rather than "b".
      if (remaining == 1) {
        end = sequence.length();
        offset = -1;
        while (end > nextStart && trimmer.matches(sequence.charAt(end - 1))) {
          end--;
        }
      } else {
        limit = remaining - 1;
      }

      piece = sequence.subSequence(nextStart, end).toString();
      break;
    }

    nextPiece = piece;
    if (state != 3) {
      state = 1;
      return true;
    }
    return false;
  }

  @Override
  public final Object next() {
    if (!hasNext()) {
      throw new NoSuchElementException();
    }
    // Returning to state 2 makes the next hasNext compute a fresh piece instead of returning the
    // one just handed out.
    state = 2;
    String str = nextPiece;
    nextPiece = null;
    return str;
  }

  @Override
  public final void remove() {
    throw new UnsupportedOperationException();
  }
}
