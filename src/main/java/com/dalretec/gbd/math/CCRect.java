/*
 * A rectangle by its edges, in whole pixels (y down): CCMapManager keeps the visible window of
 * each map in one, and CCIsoMap draws the terrain tiles that fall in it.
 */
package com.dalretec.gbd.math;

public class CCRect {
	public int left;
	public int top;
	public int right;
	public int bottom;
}
