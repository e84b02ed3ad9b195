/*
 * Mutable pair of double coordinates in public fields.
 */
package com.game.MarbleSaga.Game;

public class CCPoint {
	
	public double x;
	public double y;

}
