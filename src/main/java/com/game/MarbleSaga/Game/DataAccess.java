// SKELETON: compile-only placeholder, to be replaced.
package com.game.MarbleSaga.Game;

import android.content.Context;

public class DataAccess {
	public DataAccess() {
	}

	public boolean OpenInputFile(Context context, String fileName) {
		return false;
	}

	public boolean OpenOutFile(Context context, String fileName) {
		return false;
	}

	public void read(byte[] buffer) {
	}

	public void write(byte[] buffer) {
	}

	public void CloseInputFile() {
	}

	public void CloseOutputFile() {
	}
}
