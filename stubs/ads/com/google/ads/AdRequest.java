// Stand-in for the old ad SDK (no registry serves it): a request for an ad; nothing is ever sent.
package com.google.ads;

import com.google.ads.mediation.inmobi.InMobiAdapterExtras;

public class AdRequest {
	//why no ad came
	public enum ErrorCode {
		NO_FILL
	}

	public AdRequest() {
	}

	//extras for the mediation network: no network is asked here
	public void setNetworkExtras(InMobiAdapterExtras extras) {
	}
}
