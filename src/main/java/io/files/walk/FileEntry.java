package io.files.walk;

import java.io.File;

public final class FileEntry extends FileNode {
	public boolean visited;

	// yields the single file once, then nothing
	@Override
	public final File nextFile() {
		if (this.visited) {
			return null;
		}
		// Because this is set, a second call returns null and the iterator pops this node.
		this.visited = true;
		return this.file;
	}

	public FileEntry(File file) {
		super(file);
	}
}
