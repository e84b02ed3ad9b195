// SKELETON: compile-only placeholder, to be replaced.
package com.dalretec.gbd.graphics.action;

public interface OnActionCompleted {
	void fadeInCompleted();
	void fadeOutCompleted();
}
