/*
 * OpenGL ES 2.0: the engine never creates one (Gbd.gl20 stays null), so no calls are declared.
 */
package com.dalretec.gbd.opengl;

public interface GL20 {
}
