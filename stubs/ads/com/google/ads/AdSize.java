// Stand-in for the old ad SDK (no registry serves it): the size asked of an ad view.
package com.google.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize();

	private AdSize() {
	}
}
