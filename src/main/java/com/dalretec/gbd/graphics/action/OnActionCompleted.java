/*
 * Told once when a fade ends; scenes switch or take input from there.
 */
package com.dalretec.gbd.graphics.action;

public interface OnActionCompleted {
	void fadeInCompleted();
	void fadeOutCompleted();
}
