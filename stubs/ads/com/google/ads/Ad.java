// Stand-in for the old ad SDK (no registry serves it): an ad, as the listener's callbacks name it.
package com.google.ads;

public interface Ad {
}
