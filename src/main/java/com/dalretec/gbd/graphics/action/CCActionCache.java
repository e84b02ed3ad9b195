// SKELETON: compile-only placeholder, to be replaced.
package com.dalretec.gbd.graphics.action;

import com.dalretec.gbd.graphics.g2d.CCSpriteBatch;

public class CCActionCache {
	public CCActionCache() {
	}

	public void init() {
	}

	public void update(float deltaTime) {
	}

	public int getActionSyncTimerType() {
		return 0;
	}

	public boolean isActionEnable() {
		return false;
	}

	public void setFadeSpeed(float speed) {
	}

	public void startAction(CCActionType type, int syncTimerType) {
	}

	public void startAction(CCActionType type, int syncTimerType, float speed) {
	}

	public void setCompletionListener(OnActionCompleted listener) {
	}

	public void updateViewport(int width, int height) {
	}

	public void onDraw(CCSpriteBatch batch) {
	}
}
