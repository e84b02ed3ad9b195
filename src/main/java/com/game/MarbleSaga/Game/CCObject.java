/*
 * Contract for objects that get a per-frame update with elapsed time, plus key and touch events.
 */
package com.game.MarbleSaga.Game;

import android.view.KeyEvent;
import android.view.MotionEvent;

public interface CCObject 
{
	public void onUpdate(float deltatime);
	
	public boolean onKeyDown(int keyCode,KeyEvent event);
	public boolean onKeyUp(int keyCode,KeyEvent event);
	public boolean onTouchEvent(MotionEvent event);
}
