package io.files.walk;

import java.io.File;

/** What FileTreeIterator walks: the root file and the WalkOrder. */
public final class WalkOptions {
	public final Object root;
	public final Object order;

	public WalkOptions(File root, WalkOrder order) {
		this.root = root;
		this.order = order;
	}
}
