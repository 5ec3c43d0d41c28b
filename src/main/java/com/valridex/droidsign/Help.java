package com.valridex.droidsign;

import android.os.Bundle;

import com.valridex.droidsign.interfaces.MenuControl;

/**
 * The help screen; Back and the menu key close it.
 */
public class Help extends MenuControl {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only the layout; closing on Back and the menu key comes from MenuControl.
		setContentView(R.layout.help);
	}
}
