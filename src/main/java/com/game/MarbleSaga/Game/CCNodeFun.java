/*
 * Callback a CCNode runs every visible update after its own motion, and on each touch.
 */
package com.game.MarbleSaga.Game;

import android.view.MotionEvent;

public interface CCNodeFun {
	public void onUpdate(float deltatime);
	public void onTouchEvent(MotionEvent event);
}
