// SKELETON: compile-only placeholder, to be replaced.
package com.google.ads.mediation.inmobi;

public class InMobiAdapterExtras {
	public InMobiAdapterExtras() {
	}

	public void setIncome(int income) {
	}
}
