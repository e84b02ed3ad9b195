/*
 * The scene transitions CCActionCache runs.
 */
package com.dalretec.gbd.graphics.action;

public enum CCActionType {
	FadeInFromBlack, FadeOutToBlack
}
