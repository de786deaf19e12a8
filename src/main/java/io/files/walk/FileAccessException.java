package io.files.walk;

import app.util2.s_2;

import java.io.File;

/**
 * Passes both files and the message unchanged to s_2.
 */
public final class FileAccessException extends s_2 {
	public FileAccessException(File file, File file2, String str) {
		super(file, file2, str);
	}
}
