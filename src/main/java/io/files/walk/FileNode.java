/*
 * Base of the walk nodes: each holds a file and hands out files one at a time, returning null when
 * it has none left.
 */
package io.files.walk;

import java.io.File;

public abstract class FileNode {
	public final File file;

	public FileNode(File file) {
		this.file = file;
	}

	public abstract File nextFile();
}
