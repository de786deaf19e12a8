package io.files.walk;

import app.util2.WriteException;

import java.io.File;

/**
 * Passes both files and the message unchanged to WriteException.
 */
public final class FileAccessException extends WriteException {
	public FileAccessException(File file, File file2, String str) {
		super(file, file2, str);
	}
}
