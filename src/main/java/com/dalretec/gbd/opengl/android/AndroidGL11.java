/*
 * Engine GL11 over the platform's GL11. The engine makes only GL10 calls, which the GL10 wrapper
 * already hands on.
 */
package com.dalretec.gbd.opengl.android;

import com.dalretec.gbd.opengl.GL11;

public class AndroidGL11 extends AndroidGL10 implements GL11 {
	public AndroidGL11(javax.microedition.khronos.opengles.GL11 gl) {
		super(gl);
	}
}
