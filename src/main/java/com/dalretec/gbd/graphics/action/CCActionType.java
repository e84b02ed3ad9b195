// SKELETON: compile-only placeholder, to be replaced.
package com.dalretec.gbd.graphics.action;

public enum CCActionType {
	FadeInFromBlack, FadeOutToBlack
}
