// SKELETON: compile-only placeholder, to be replaced.
package com.dalretec.gbd.particle;

import com.dalretec.gbd.graphics.g2d.CCSpriteBatch;

public class CCParticleSystem {
	public void initParticle(int canvasLayerTotal) {
	}

	public void setCurCanvasLayer(int layer) {
	}

	public int getCanvasLayerTotal() {
		return 0;
	}

	public void update(int layer, CCSpriteBatch batch, int syncTimerType) {
	}
}
