package app.parser;

import java.util.ArrayList;
import java.util.List;

/** Collected items and a flag telling whether parsing is finished. */
public final class ParseState {
  public final List items;
  /**
   * Not final, so it can be set when parsing ends; items stays mutable too.
   */
  public boolean finished;

  /** Creates empty parse state with no items and not finished. */
  public ParseState() {
    this.items = new ArrayList<>();
    this.finished = false;
  }
}
