// SKELETON: compile-only placeholder, to be replaced.
package com.dalretec.gbd.files;

import java.io.InputStream;

public class FileHandle {
	public long length() {
		return 0;
	}

	public InputStream read() {
		return null;
	}
}
