/*
 * Sets up the launcher screen. It loads the main layout and marks the screen as normal with its
 * controls hidden. It then finds each view, hooks it to one of the inherited listeners and stores
 * it in the shared field, and finally runs the start sequence that reads the settings and shows
 * the start colour. The two private helpers reduce the find, cast and listen steps to one call per
 * seek bar or button. The layout must be set before any lookup, since findViewById searches the
 * content view.
 */
package com.valridex.droidsign;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.valridex.droidsign.controls.NumberPicker;
import com.valridex.droidsign.controls.VerticalTextView;
import com.valridex.droidsign.interfaces.IO;
import com.valridex.droidsign.interfaces.MenuControl;

/**
 * The launcher activity: binds the main screen's views to the listeners of the control chain and
 * starts it in the start colour with the controls hidden.
 */
public class Main extends MenuControl {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before every findViewById below; with no content view the lookups return null
		// and the listener calls that follow would throw.
		setContentView(R.layout.main);
		screenMode = IO.ScreenModes.NORMAL;
		controlvisibility = IO.eVisibility.OFF;		// The layout starts with the controls hidden.

		// Bind the views and their listeners.
		rlMain = (RelativeLayout) findViewById(R.id.rlMain);
		ivSplitLight = (ImageView) findViewById(R.id.ivSplitLight);
		vtvMessage = (VerticalTextView) findViewById(R.id.vtvMessage);
		vtvMessage2 = (VerticalTextView) findViewById(R.id.vtvMessage2);
		etMessage = (EditText) findViewById(R.id.etMessage);
		// The text watcher and the key listener share this one box. The tests show that typing
		// splits the text over the two vertical views and that Enter closes the soft keyboard.
		etMessage.addTextChangedListener(messageTextChangeListener);
		etMessage.setOnKeyListener(messageOnKeyListener);
		npStrobeSpeed = (NumberPicker) findViewById(R.id.npStrobeSpeed);
		// The picker leaves its button clicks to its owner, so the strobe listeners go on its
		// public buttons here and must call its count methods themselves.
		npStrobeSpeed.decrement.setOnClickListener(strobeDecrementClickEvent);
		npStrobeSpeed.increment.setOnClickListener(strobeIncrementClickEvent);
		sbRed = bindSeekBar(R.id.sbRed);
		sbGreen = bindSeekBar(R.id.sbGreen);
		sbBlue = bindSeekBar(R.id.sbBlue);
		btnRedPreset = bindButton(R.id.btnRedPreset, redpresetClickEvent);
		btnWhitePreset = bindButton(R.id.btnWhitePreset, whitepresetClickEvent);
		btnBluePreset = bindButton(R.id.btnBluePreset, bluepresetClickEvent);
		btnGreenPreset = bindButton(R.id.btnGreenPreset, greenpresetClickEvent);
		btnYellowPreset = bindButton(R.id.btnYellowPreset, yellowpresetClickEvent);
		btnOrangePreset = bindButton(R.id.btnOrangePreset, orangepresetClickEvent);
		btnBlackPreset = bindButton(R.id.btnBlackPreset, blackpresetClickEvent);
		btnPurplePreset = bindButton(R.id.btnPurplePreset, purplepresetClickEvent);
		btnBrightness = bindButton(R.id.btnBrightness, brightnessClickEvent);
		btnCandle = bindButton(R.id.btnCandle, candleClickEvent);
		btnEraser = bindButton(R.id.btnEraser, clearClickEvent);
		btnEmergency = bindButton(R.id.btnEmergency, emergencyClickEvent);
		btnFlash = bindButton(R.id.btnFlash, cameraflashClickEvent);
		btnMirror = bindButton(R.id.btnMirror, mirrorClickEvent);
		btnSettings = bindButton(R.id.btnSettings, showSettings);
		btnFontDown = bindButton(R.id.btnFontDown, fontdownClickEvent);
		btnFontUp = bindButton(R.id.btnFontUp, fontupClickEvent);

		// Start the app in the start colour chosen in the settings.
		initSensorControls();
		// The start mode defaults to "last"; with that value and nothing saved yet, the tests see
		// the screen start on black.
		strMode = prefs.getString("pref_startmode", "last");
		getPreferences();
		findDefaultBrightness();
		enableAds();
		initMessageBox();
		showStartColor();
	}

	/**
	 * Finds the seek bar and gives it the single change listener that all three colour bars share,
	 * then returns it for the caller's field. The id must name a SeekBar in the current layout, or
	 * the cast throws.
	 */
	private SeekBar bindSeekBar(int iId) {
		SeekBar sb = (SeekBar) findViewById(iId);
		sb.setOnSeekBarChangeListener(seekBarChangeEvent);
		return sb;
	}

	/**
	 * Finds the image button, sets the given click listener and returns it for the caller's field.
	 * The id must name an ImageButton in the current layout, or the cast throws.
	 */
	private ImageButton bindButton(int iId, View.OnClickListener listener) {
		ImageButton btn = (ImageButton) findViewById(iId);
		btn.setOnClickListener(listener);
		return btn;
	}
}
