// Replacement for Readium written for this project: the column count reader preference.
package org.readium.r2.navigator.preferences;

/** How many columns the reader lays a page out in, serialized "auto", "1", "2". */
public enum ColumnCount {
    AUTO,
    ONE,
    TWO
}
