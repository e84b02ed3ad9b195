// SKELETON: compile-only placeholder, to be replaced.
package com.google.ads;

public class AdSize {
	public static AdSize BANNER;
}
