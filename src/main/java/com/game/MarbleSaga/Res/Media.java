/*
 * Integer IDs for 17 sound effects, numbered 0 to 16 with no gaps, plus asset paths for the two
 * music tracks, one for the menu and one for the game.
 */
package com.game.MarbleSaga.Res;

public final class Media {
	public static final int sfx_collision_sfx = 0;
	
	public static final int sfx_chain_sfx = 1;
	
	public static final int sfx_bomb_sfx = 2;
	
	public static final int sfx_propback_sfx = 3;
	
	public static final int sfx_proppop_sfx = 4;
	
	public static final int sfx_blast_sfx = 5;
	
	public static final int sfx_combo_sfx = 6;
	
	public static final int sfx_pathhint_sfx = 7;
	
	public static final int sfx_fire_sfx = 8;
	
	public static final int sfx_changeball_sfx = 9;
	
	public static final int sfx_count_sfx = 10;
	
	public static final int sfx_starbomb_sfx = 11;
	
	public static final int sfx_button_sfx = 12;
	
	public static final int sfx_fireball_sfx = 13;
	
	public static final int sfx_passblast_sfx = 14;
	
	public static final int sfx_slow_sfx = 15;
	
	public static final int sfx_clearsame_sfx = 16;
	
	//---------------------------------------------//
	// audio file //
	public static final String bgm_menu_bgm = "audio/bgm_menu.mp3";
	
	/**
	 * Music is addressed by file path, unlike the effects above, which are addressed by index.
	 */
	public static final String bgm_game_bgm = "audio/bgm_game.mp3";
	
}
