/*
 * Empty interface with no members, usable as a type marker.
 */
package app.reader8;

public interface ReaderMarker {
}
