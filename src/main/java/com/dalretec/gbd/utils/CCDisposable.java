// SKELETON: compile-only placeholder, to be replaced.
package com.dalretec.gbd.utils;

public interface CCDisposable {
	void dispose();
}
