/*
 * Holds tile size and map size in units as private fields. It implements CCDisposable with an
 * empty dispose, so disposing has no effect.
 */
package com.dalretec.gbd.utils;

public class CCTileMapRenderer implements CCDisposable {

    /**
     * tile宽度
     */
    private int tileWidth;
    /**
     * tile高度
     */
    private int tileHeight;

    /**
     * 地图宽度单位
     */
    private int mapWidthUnits;
    /**
     * 地图高度单位
     */
    private int mapHeightUnits;

    @Override
    public void dispose() {

    }

}
