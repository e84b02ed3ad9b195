/*
 * Checks the save file round trip. A first checkFileIsExist, with no file present, writes
 * MarbleSaga.ini in the app's files directory with defaults, including three levels open.
 * saveStore then writes the changed globals. A later checkFileIsExist sets the defaults again and
 * reads the file over them.
 */
package com.game.MarbleSaga.Game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.dalretec.gbd.Gbd;
import com.dalretec.gbd.application.CCAndroidApplication;

@RunWith(RobolectricTestRunner.class)
public class CCStoreTest {

	@Test
	public void firstStartWritesTheFileAndTheNextStartReadsSavedProgress() {
		CCAndroidApplication app = Robolectric.buildActivity(CCAndroidApplication.class).create().get();
		Gbd.app = app;
		CCStaticVar.creatBuffer();

		new CCStore().checkFileIsExist();
		assertTrue(new File(app.getFilesDir(), "MarbleSaga.ini").exists());
		assertEquals(3, CCStaticVar.gLevelOpenNum);

		// These are changed so that the values read back differ from the defaults.
		CCStaticVar.gMusicFlag = 0;
		CCStaticVar.gIsColorBlind = 1;
		CCStaticVar.gLevelOpenNum = 40;
		CCStaticVar.gLevelStar[107] = 3;
		CCStaticVar.gLevelTopScore[107] = 123456;
		CCStaticVar.gIsNewLevel[107] = 0;
		new CCStore().saveStore();

		// the next start sets the defaults, then reads the file over them
		new CCStore().checkFileIsExist();
		assertEquals(0, CCStaticVar.gMusicFlag);
		// gSoundFlag is never changed, so its saved default comes back.
		assertEquals(1, CCStaticVar.gSoundFlag);
		assertEquals(1, CCStaticVar.gIsColorBlind);
		assertEquals(40, CCStaticVar.gLevelOpenNum);
		assertEquals(3, CCStaticVar.gLevelStar[107]);
		assertEquals(123456, CCStaticVar.gLevelTopScore[107]);
		assertEquals(0, CCStaticVar.gIsNewLevel[107]);
		// Level 106 was not touched, so it keeps the default of 1.
		assertEquals(1, CCStaticVar.gIsNewLevel[106]);
	}
}
