// Stand-in for the old ad SDK's mediation adapter (no registry serves it): targeting extras for a request.
package com.google.ads.mediation.inmobi;

public class InMobiAdapterExtras {
	public InMobiAdapterExtras() {
	}

	//the user's income, for targeting: no network is asked here
	public void setIncome(int income) {
	}
}
