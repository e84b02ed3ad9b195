package com.game.MarbleSaga.Game;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/*
 * Save-file access for CCStore on the app's private files: open a file for reading or writing,
 * read or write the whole buffer, close it.
 */
public class DataAccess {
	private FileInputStream mInput;
	private FileOutputStream mOutput;

	public DataAccess() {
	}

	// false when the file does not exist yet (first start)
	public boolean OpenInputFile(Context context, String fileName) {
		try {
			mInput = context.openFileInput(fileName);
		} catch (IOException e) {
			return false;
		}
		return true;
	}

	public boolean OpenOutFile(Context context, String fileName) {
		try {
			mOutput = context.openFileOutput(fileName, Context.MODE_PRIVATE);
		} catch (IOException e) {
			return false;
		}
		return true;
	}

	public void read(byte[] buffer) {
		try {
			mInput.read(buffer);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void write(byte[] buffer) {
		try {
			mOutput.write(buffer);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void CloseInputFile() {
		try {
			mInput.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void CloseOutputFile() {
		try {
			mOutput.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
