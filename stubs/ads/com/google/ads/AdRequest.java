// SKELETON: compile-only placeholder, to be replaced.
package com.google.ads;

import com.google.ads.mediation.inmobi.InMobiAdapterExtras;

public class AdRequest {
	public enum ErrorCode {
	}

	public AdRequest() {
	}

	public void setNetworkExtras(InMobiAdapterExtras extras) {
	}
}
