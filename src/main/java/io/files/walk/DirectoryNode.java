/*
 * Common parent of the directory node types that the tree iterator creates.
 */
package io.files.walk;

import java.io.File;

public abstract class DirectoryNode extends FileNode {
	public DirectoryNode(File file) {
		super(file);
	}
}
