package app.filter;

import app.text.ContentSource;

import app.files.ReaderColor;

public final class ClassFileFilter {
    public static final boolean isNotClassFile(ClassFileFilter classFileFilter, ReaderColor react) {
        classFileFilter.getClass();
        // The match ignores case, so names ending in ".CLASS" are rejected too.
        return !ContentSource.endsWith(react.name(), ".class", true);
    }
}
