package io.files.walk;

import java.io.File;

/** A directory walked top-down: the directory itself first, then each of its files. */
public final class FilesFirstNode extends DirectoryNode {
	public boolean rootVisited;
	public File[] files;
	public int index;

	public FilesFirstNode(File file) {
		super(file);
	}

	@Override
	public final File nextFile() {
		if (!this.rootVisited) {
			this.rootVisited = true;
			return this.file;
		}
		if (this.files == null) {
			this.files = this.file.listFiles();
		}
		// An unreadable or empty directory ends here.
		if (this.files == null || this.index >= this.files.length) {
			return null;
		}
		return this.files[this.index++];
	}
}
