// SKELETON: compile-only placeholder, to be replaced.
package com.google.ads;

public interface Ad {
}
