package app.pager;

/**
 * Which colour the colour sheet's pickers edit: the page's or the text's.
 */
public enum PageColorSpec {
    PAGE,
    TEXT
}
