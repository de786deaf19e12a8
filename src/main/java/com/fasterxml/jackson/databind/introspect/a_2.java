package com.fasterxml.jackson.databind.introspect;

/**
 * The output mode that text.MarkupBuilder names by number (1 string builder, 2 text, 3 space);
 * callers only hold and compare these constants.
 */
public final class a_2 {
    public final int mode;

    public a_2(int mode) {
        this.mode = mode;
    }
}
