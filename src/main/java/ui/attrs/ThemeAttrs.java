/*
 * Any code that reads values by index into this array depends on the order of its twelve entries.
 */
package ui.attrs;

public abstract class ThemeAttrs {
  // Styleable attribute resource ids.
  public static final int[] ATTRS = {
      16842948,
      16842987,
      16842993,
      2130903519,
      2130903520,
      2130903521,
      2130903522,
      2130903523,
      2130903691,
      2130904006,
      2130904066,
      2130904085
  };
}
