/*
 * VERSION is a public, non-final static, so any code can reassign it.
 */
package com.dalretec.gbd;

/** Holds the library version.
 * 
 */
public class Version {
	public static String VERSION = "0.1.1";
}
