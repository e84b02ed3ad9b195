// SKELETON: compile-only placeholder, to be replaced.
package com.dalretec.gbd.opengl;

public interface GL11 extends GL10 {
}
