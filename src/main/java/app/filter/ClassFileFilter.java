/*
 * Tells whether a path's file name does not end in ".class", ignoring letter case, so "A.CLASS"
 * also counts as a class file.
 */
package app.filter;

import kotlin.text.StringsKt;

import okio.Path;

public final class ClassFileFilter {
    public static final boolean isNotClassFile(ClassFileFilter classFileFilter, Path react) {
        // getClass() throws NullPointerException when the filter argument is null, before the name
        // is checked.
        classFileFilter.getClass();
        return !StringsKt.endsWith(react.name(), ".class", true);
    }
}
