/*
 * Particle effects by canvas layer. Nothing in the engine or the game starts an effect, so there
 * is never a particle to move or draw: update only runs through the layer's (empty) depth pass.
 */
package com.dalretec.gbd.particle;

import com.dalretec.gbd.graphics.g2d.CCSpriteBatch;

public class CCParticleSystem {
	private int mCanvasLayerTotal = 0;
	private int mCurCanvasLayer = 0;

	/** One canvas layer, as the font cache's one-layer init; with no effect ever started no room is made for maxParticle. */
	public void initParticle(int maxParticle) {
		mCanvasLayerTotal = 1;
	}

	public void setCurCanvasLayer(int layer) {
		mCurCanvasLayer = layer;
	}

	public int getCanvasLayerTotal() {
		return mCanvasLayerTotal;
	}

	/** Moves and draws the layer's particles of this depth: there are none. */
	public void update(int layer, CCSpriteBatch batch, int depth) {
	}
}
