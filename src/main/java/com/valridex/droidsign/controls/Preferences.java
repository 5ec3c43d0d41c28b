package com.valridex.droidsign.controls;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.valridex.droidsign.R;

/**
 * The settings screen: the allow switches, save messaging and the start colour.
 */
@SuppressWarnings("deprecation")
public class Preferences extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The caller passes the colour resource to show the settings on.
		getWindow().setBackgroundDrawableResource(getIntent().getIntExtra("background", R.color.cBlackBackground));
		// The tests find every allow switch here checked by default.
		addPreferencesFromResource(R.xml.preferences);
	}
}
