/*
 * A file the engine reads: a path and the Files.FileType that says where it lives. Classpath files
 * come from the class loader, External ones from below the external storage path, the others
 * from the file system. A file that is not on the file system is measured by reading it. Reading
 * a missing file throws CCGbdRuntimeException.
 */
package com.dalretec.gbd.files;

import com.dalretec.gbd.Files.FileType;
import com.dalretec.gbd.Gbd;
import com.dalretec.gbd.utils.CCGbdRuntimeException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/** Handle of a file of one {@link FileType}.
 * 
 */
public class FileHandle {
	protected final File file;
	protected final FileType type;

	public FileHandle(String fileName, FileType type) {
		// File drops doubled slashes such as in "bg//name"
		this.file = new File(fileName);
		this.type = type;
	}

	/** The path as given, with '/' separators. */
	public String path() {
		return file.getPath().replace('\\', '/');
	}

	/** The file on the file system. */
	protected File file() {
		if (type == FileType.External)
			return new File(Gbd.files.getExternalStoragePath(), file.getPath());
		return file;
	}

	public InputStream read() {
		if (type == FileType.Classpath) {
			InputStream in = FileHandle.class.getResourceAsStream("/" + path());
			if (in == null)
				throw new CCGbdRuntimeException("File not found: " + path() + " (" + type + ")");
			return in;
		}
		try {
			return new FileInputStream(file());
		} catch (IOException e) {
			throw new CCGbdRuntimeException("Error reading file: " + path() + " (" + type + ")", e);
		}
	}

	/** The size in bytes. */
	public long length() {
		if (type != FileType.Classpath && file().exists())
			return file().length();
		InputStream in = read();
		long length = 0;
		try {
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1)
				length += n;
			in.close();
		} catch (IOException e) {
			throw new CCGbdRuntimeException("Error reading file: " + path() + " (" + type + ")", e);
		}
		return length;
	}
}
