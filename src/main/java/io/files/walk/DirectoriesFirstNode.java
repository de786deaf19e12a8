package io.files.walk;

import java.io.File;

/** A directory walked bottom-up: each of its files first, then the directory itself. */
public final class DirectoriesFirstNode extends DirectoryNode {
	public boolean rootVisited;
	public boolean listed;
	public File[] files;
	public int index;

	public DirectoriesFirstNode(File file) {
		super(file);
	}

	@Override
	public final File nextFile() {
		if (!this.listed) {
			this.listed = true;
			// null when the directory can't be read: only the directory itself is given then.
			this.files = this.file.listFiles();
		}
		if (this.files != null && this.index < this.files.length) {
			return this.files[this.index++];
		}
		if (!this.rootVisited) {
			this.rootVisited = true;
			return this.file;
		}
		return null;
	}
}
