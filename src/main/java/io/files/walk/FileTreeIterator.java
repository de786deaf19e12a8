/*
 * Walks a file tree depth-first with a stack of nodes, each of which hands out files one by one.
 * computeNext asks the top node for its next file. An exhausted node is popped, a subdirectory
 * gets a new node pushed for it, and anything else is emitted.
 */
package io.files.walk;

import app.errors.IllegalStateError;

import java.io.File;
import java.util.ArrayDeque;

public final class FileTreeIterator extends kotlin.collections.AbstractIterator {
	public final WalkOptions options;
	public final ArrayDeque stack;

	public FileTreeIterator(WalkOptions options) {
		this.options = options;
		ArrayDeque arrayDeque = new ArrayDeque();
		this.stack = arrayDeque;
		File directory = (File) options.root;
		if (directory.isDirectory()) {
			arrayDeque.push(createNode(directory));
		} else if (directory.isFile()) {
			arrayDeque.push(new FileEntry(directory));
		} else {
			// A root that is neither a directory nor a file, such as a missing path, gives an
			// empty iteration.
			done();
		}
	}

	public final DirectoryNode createNode(File file) {
		// Order ordinal 0 gives files-first nodes and ordinal 1 gives directories-first nodes; any
		// other ordinal fails.
		int ordinal = ((WalkOrder) this.options.order).ordinal();
		if (ordinal != 0) {
			if (ordinal == 1) {
				return new DirectoriesFirstNode(file);
			}
			throw new IllegalStateError(0);
		}
		return new FilesFirstNode(file);
	}

	@Override
	public final void computeNext() {
		File file;
		while (true) {
			ArrayDeque arrayDeque = this.stack;
			FileNode fileNode = (FileNode) arrayDeque.peek();
			if (fileNode == null) {
				file = null;
				break;
			}
			file = fileNode.nextFile();
			if (file == null) {
				// Popping hands control back to the parent directory's node, which then continues
				// with its remaining entries.
				arrayDeque.pop();
			} else if (file.equals(fileNode.file) || !file.isDirectory() || arrayDeque.size() >= Integer.MAX_VALUE) {
				// the node's own directory, a plain file, or the depth limit is reached
				break;
			} else {
				arrayDeque.push(createNode(file));
			}
		}
		if (file != null) {
			setNext(file);
		} else {
			done();
		}
	}
}
