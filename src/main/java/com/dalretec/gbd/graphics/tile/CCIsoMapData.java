// SKELETON: compile-only placeholder, to be replaced.
package com.dalretec.gbd.graphics.tile;

public class CCIsoMapData {
	public int tileCell;
	public int tileRow;
	public int terrainIndex;
	public int tileAttr;
	public int tileX;
	public int tileY;

	public CCIsoMapData() {
	}
}
