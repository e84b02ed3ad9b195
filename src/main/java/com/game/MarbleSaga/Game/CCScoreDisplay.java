/*
 * Draws integers as rows of digit sprites on Gbd.canvas. Each routine counts digits with
 * getScoreBit, then takes digits off the low end with % 10 and / 10, so the units digit is drawn
 * first and the routine's layout decides where each digit goes. Scores are expected to be
 * non-negative, since a digit indexes the sprite array.
 */
package com.game.MarbleSaga.Game;

import com.dalretec.gbd.Gbd;

public class CCScoreDisplay
{	
	/**
	 * Digit sprite ids indexed by digit value, used only by drawProgress.
	 */
	private final static int [] cBigNumSprite =
	{
		922, 923, 924, 925, 926,
		927, 928, 929, 930, 931
	};
/**
 * Counts decimal digits with a cap of 7, so numbers of 1000000 and up all give 7 and only their
 * low seven digits are drawn; 0 gives 1.
 */
private static int getScoreBit(int score)
{
	if (score >= 1000000)
		return 7;
	else
		if (score >= 100000)
			return 6;
		else
			if (score >= 10000)
				return 5;
			else
				if (score >= 1000)
					return 4;
				else
					if (score >= 100)
						return 3;
					else
						if (score >= 10)
							return 2;
						else        						
							return 1;	
}

public static void drawScoreLeft(int score, float dx, float dy, int space, int [] SpriteLis, int SpDepth, float alpha, float zoom, float offDisX)
{
	int digit = getScoreBit(score);
	for(int i = 0; i< digit; i++)
	{
		int Num = score % 10;
		score = score / 10;
		
		// Digits step along y from dy: for 345 with space 20, 5 lands at dy+60, 4 at dy+40 and 3
		// at dy+20, each then shifted by offDisX * zoom.
		Gbd.canvas.writeSprite(SpriteLis[Num], dx, dy+ (digit-i) * space + offDisX * zoom, SpDepth, 1, 1, 1, alpha, zoom, zoom, 90, false, false);				
	}
}

public static void drawScoreLeft(int score, float dx, float dy, int space, int [] SpriteLis, int SpDepth)
{
	int digit = getScoreBit(score);
	for(int i = 0; i< digit; i++)
	{
		int Num = score % 10;
		score = score / 10;		
		
		Gbd.canvas.writeSprite(SpriteLis[Num], dx, dy+(digit-i) * space, SpDepth, 1, 1, 1, 1, 1, 1, 0, false, false);		
	}
}

public static void drawScoreRight(int score, float dx, float dy, int space, int [] SpriteLis, int SpDepth, float zoom)
{
	int digit = getScoreBit(score);
	for(int i = 0; i< digit; i++)
	{
		int Num = score % 10;
		score = score / 10;		
		
		// The units digit sits at dy, and each higher digit moves space * zoom toward smaller y.
		Gbd.canvas.writeSprite(SpriteLis[Num], dx, dy - i * space * zoom, SpDepth, 1, 1, 1, 1, zoom, zoom, 0, false, false);		
	}
}

public static void drawScoreMiddle(int score, int dx, int dy, int space, int [] SpriteLis, int SpDepth)
{
	float digit  = getScoreBit(score);
	
	for(float i = 0 ; i< digit; i++)
	{
		int Num = score % 10;
		score = score / 10;
		
		// Float i and digit keep digit/2 fractional so the row centres near dy: for 3 digits and
		// space 20 the offsets are +30, +10 and -10.
		Gbd.canvas.writeSprite(SpriteLis[Num], dx, dy- space * (i - digit/2), SpDepth);
	}
}

public static void drawProgress(int score, int nx, int ny, int nz, int space)
{
	int digit  = getScoreBit(score); 
	
	// Short numbers shift toward smaller y, by 24 for one digit and by 8 for two; three or more
	// digits are not shifted.
	switch(digit)
	{
		case 2:  ny -= 8;
			 break;			
		
		case 1:  ny -= 24;
		         break;
	}	
//////////////////////////	
	for(int i = 0 ; i< digit; i++)
	{
		int Num = score % 10;
		score = score / 10;
/////////////////////////////		
		Gbd.canvas.writeSprite(cBigNumSprite[Num], nx, ny - space * i, nz);
	}
	Gbd.canvas.writeSprite(932, nx, ny+60, nz);
}
}
