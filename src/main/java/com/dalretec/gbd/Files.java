/*
 * Declares how the engine gets file handles: a path plus a FileType chooses where the file is
 * looked up, and each of the four shortcut methods fixes one of the four types. External storage
 * can be checked for readiness and asked for its path before External handles are used.
 */
package com.dalretec.gbd;

import com.dalretec.gbd.files.FileHandle;

/**<p>Class for accessing files on the system.</p>
 * 
 */
public interface Files {

	/**<p>Enumeration of possible file types.</p>
	 * 
	 */
	public enum FileType {
		Classpath, Internal, External, Absolute
	}
	
	/**@return a FileHandle for the given path and type
	 * @param path the path to the file
	 * @param type the {@link FileType}
	 */
	public FileHandle getFileHandle(String path, FileType type);
	
	/**Returns a handle for a {@link FileType#Classpath} file.*/
	public FileHandle classpath(String path);
	
	/**Returns a handle for a {@link FileType#Internal} file.*/
	public FileHandle internal(String path);
	
	/**Returns a handle for a {@link FileType#External} file.*/
	public FileHandle external(String path);
	
	/**Returns a handle for a {@link FileType#Absolute} file.*/
	public FileHandle absolute(String path);
	
	/** Get path to external storage (example sd card) */
	public String getExternalStoragePath();

	/** @return True if external storage is ready for use */
	public boolean isExternalStorageAvailable();

}
