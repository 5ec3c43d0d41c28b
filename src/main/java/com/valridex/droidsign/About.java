package com.valridex.droidsign;

import android.os.Bundle;

import com.valridex.droidsign.interfaces.MenuControl;

/**
 * The about screen; Back and the menu key close it.
 */
public class About extends MenuControl {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Android throws unless super.onCreate runs before the layout is set.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
	}
}
