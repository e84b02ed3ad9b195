/*
 * One cell of an iso map: its place in the grid, the index of its terrain sprite (into the map's
 * terrain list, below 0 for none), its attribute and the map position of its tile's corner.
 */
package com.dalretec.gbd.graphics.tile;

public class CCIsoMapData {
	public int tileCell;
	public int tileRow;
	public int terrainIndex;
	public int tileAttr;
	public int tileX;
	public int tileY;
}
