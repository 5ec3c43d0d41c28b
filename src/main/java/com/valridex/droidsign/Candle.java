package com.valridex.droidsign;

import android.os.Bundle;

import com.valridex.droidsign.interfaces.IO;
import com.valridex.droidsign.interfaces.MenuControl;

/**
 * The candle screen; Back and the menu key close it.
 */
public class Candle extends MenuControl {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The candle button starts this screen without setting its mode.
		screenMode = IO.ScreenModes.CANDLE;
		// Closing the screen sets the mode back to NORMAL, as the tests check.
		setContentView(R.layout.candle);
	}
}
