// SKELETON: compile-only placeholder, to be replaced.
package com.dalretec.gbd.graphics.utils;

public class CCShapeRenderer {
}
