package io.files.walk;

/** The order in which FileTreeIterator gives a directory and its contents. */
public enum WalkOrder {
	/** The directory first, then its contents. */
	TOP_DOWN,
	/** The contents first, then the directory. */
	BOTTOM_UP
}
