package com.valridex.droidsign.interfaces;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Point;
import android.hardware.Camera;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.valridex.droidsign.R;
import com.valridex.droidsign.controls.NumberPicker;
import com.valridex.droidsign.controls.VerticalTextView;
import com.valridex.stringutilities.GenericUtilities;

@SuppressWarnings("deprecation")

public class IO extends Activity {
	// *** DECLARATIONS ***
	public enum eVisibility {ON, OFF}
	public enum ScreenModes {ABOUT, HELP, MENU, NORMAL, EMERGENCY, CANDLE, FLASH}
	private enum BrightnessLevels {Low, Medium, High}
	protected static ScreenModes screenMode; 	//Enumeration of any of menu choices
	protected static String strMode;			//Used to trap if the system is booting in any mode of operation.
	protected static RelativeLayout rlMain;
	protected ImageView ivSplitLight;
	protected VerticalTextView vtvMessage;		//DroidSign_vertical Class Extension
	protected VerticalTextView vtvMessage2;		//DroidSign_vertical Class Extension
	protected EditText etMessage;
	protected NumberPicker npStrobeSpeed;
	protected SeekBar sbRed;								//User adjustable Red Background of DroidSign
	protected SeekBar sbGreen;								//User adjustable Green Background of DroidSign
	protected SeekBar sbBlue;								//User adjustable Blue Background of DroidSign
	protected ImageButton btnRedPreset, btnWhitePreset, btnBluePreset, btnGreenPreset, btnYellowPreset, btnOrangePreset, btnBlackPreset, btnPurplePreset;
	protected ImageButton btnBrightness, btnCandle, btnEraser, btnEmergency, btnFlash, btnMirror, btnSettings, btnFontDown, btnFontUp;
	static int iSBRed;		//Used in seekBarChangeEvent.OnSeekBarChangeListener to hold the slider's R value.
	static int iSBGreen;		//Used in seekBarChangeEvent.OnSeekBarChangeListener to hold the slider's G value.
	static int iSBBlue;		//Used in seekBarChangeEvent.OnSeekBarChangeListener to hold the slider's B value.
	protected static boolean bMirror = false;			//Used to mirror the images.
	static SurfaceView surfaceView;
	static SurfaceHolder surfaceHolder;
	static Camera camera;
	static Camera.Parameters parameters;
	protected SharedPreferences prefs;
	private AdView ad, admrect;
	private static boolean bMRECTAd = false;
	//Application Preferences
	private static boolean bAllowBrightness;
	private static boolean bAllowCandle;
	private static boolean bAllowEmergency;
	private static boolean bAllowFlash;
	private static boolean bAllowMessaging;
	private static boolean bSaveMessaging;
	private static boolean bAllowPresets;
	private static boolean bAllowStrobe;
	static boolean bAllowSwipe;
	protected eVisibility controlvisibility;
	protected enum eFlashLightModes {RED, WHITE, BLUE, GREEN, YELLOW, ORANGE, BLACK, PURPLE, OTHER}
	private eFlashLightModes _flashlightmode;
	private BrightnessLevels brightnessSetting = BrightnessLevels.High;
	private static float fOrigBrightness = 0;	//Cache the default system brightness value.
	private static final boolean bEnableAds = true;	// This is used to enable or disable ads.
	private final boolean bDebug = false;		// This is used to enable or disable various output messages / debug messages.
	//Event Handlers below.
	protected final SeekBar.OnSeekBarChangeListener seekBarChangeEvent = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser){
        	// All three sliders are read on every change, so moving one slider repaints with the
        	// current values of the other two.
        	iSBRed = sbRed.getProgress();
        	iSBGreen = sbGreen.getProgress();
        	iSBBlue = sbBlue.getProgress();
        	updateBackground();
        }
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        	//Currently not used in this application!
        }
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        	//Currently not used in this application!
        }
	};
	protected final TextWatcher messageTextChangeListener = new TextWatcher(){
        @Override
        public void afterTextChanged(Editable s){
        	//This fires at every keystroke.
        	displayVerticalText(s.toString());				//Display the full string that was entered in the EditText.
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        	//*** Currently not in use ***
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        	//*** Currently not in use ***
        }
	};
	protected final View.OnKeyListener messageOnKeyListener = new View.OnKeyListener() {
		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			if ((event.getAction() == KeyEvent.ACTION_DOWN)) {
				// false is returned so the EditText still handles the key.
				if (keyCode == KeyEvent.KEYCODE_ENTER) {
					hideVirtualKeyboard();
				}
				return false;
			}
			return false;
		}
    };
	protected final View.OnClickListener clearClickEvent = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        	// Eraser Button OnClick Event
        	etMessage.setText("");
    		vtvMessage.setText("");
    		vtvMessage2.setText("");
        }
	};
	protected final View.OnClickListener mirrorClickEvent = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        	// Mirror Button OnClick Event
        	vtvMessage.bMirror = !vtvMessage.bMirror;
        	// Setting the same text again makes the vertical view redraw with the new mirror
        	// state.
        	vtvMessage.setText(vtvMessage.getText());	// Calling the text property with the text value will cause DroidSignVertical to re-display the vertical text!
        	vtvMessage2.bMirror = !vtvMessage2.bMirror;
        	vtvMessage2.setText(vtvMessage2.getText());	// Calling the text property with the text value will cause DroidSignVertical to re-display the vertical text!
        }
	};
	protected final View.OnClickListener fontdownClickEvent = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        	// Font Down Button OnClick Event
        	vtvMessage.fDesiredFontSize -= 10;				// Drop the size of the font down by 10.
        	vtvMessage2.fDesiredFontSize -= 10;				// Drop the size of the font down by 10.
        	if (vtvMessage.fDesiredFontSize < 10) vtvMessage.fDesiredFontSize = 10;		// Do not allow the font size to go below 10 for vtvMessage.
        	if (vtvMessage2.fDesiredFontSize < 10) vtvMessage2.fDesiredFontSize = 10;	// Do not allow the font size to go below 10 for vtvMessage2.
        	vtvMessage.setText(vtvMessage.getText());		// Calling the text property with the text value will cause DroidSignVertical to re-display the vertical text!
        	vtvMessage2.setText(vtvMessage2.getText());		// Calling the text property with the text value will cause DroidSignVertical to re-display the vertical text!
        }
	};
	protected final View.OnClickListener fontupClickEvent = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        	// Font Up Button OnClick Event
        	vtvMessage.fDesiredFontSize += 10;				// Increase the size of the font up by 10.
        	vtvMessage2.fDesiredFontSize += 10;				// Increase the size of the font up by 10.
        	vtvMessage.setText(vtvMessage.getText());		// Calling the text property with the text value will cause DroidSignVertical to re-display the vertical text!
        	vtvMessage2.setText(vtvMessage2.getText());		// Calling the text property with the text value will cause DroidSignVertical to re-display the vertical text!
        }
	};
	//
	// *** END DECLARATIONS ***
	//
	
	//
	// ** START METHODS ***
	//
	void swapFlashlightMode() {
		// Red goes to white, and every other mode, including white, goes to red.
		switch (_flashlightmode) {
			case RED:
				enableWhiteBackground();
				break;
			case WHITE:
				enableRedBackground();
				break;
			default:
				enableRedBackground();
				break;
		}
	}
    // This method is used only with emergency mode.
    void displayEmergencyLight() {
		// Alternate between red or white in the emergency mode.
    	if (ivSplitLight.getVisibility() == View.INVISIBLE) {
    		screenMode = ScreenModes.EMERGENCY;
    		enableRedBackground();
    		//
			//*** Dynamically size and then display the split light in the main screen. ***
    		WindowManager wm = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
    		Display display = wm.getDefaultDisplay();
    		Point pntScreenSize = new Point();
    		display.getSize(pntScreenSize);
    		// The split light covers the full width and half the height of the display; e.g. a
    		// 1080x1920 screen gives 1080x960.
    		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(pntScreenSize.x, pntScreenSize.y / 2);
			//
	    	ivSplitLight.setLayoutParams(lp);
    		ivSplitLight.setVisibility(View.VISIBLE);
	    	//
    	} else {
    		screenMode = ScreenModes.NORMAL;
	    	ivSplitLight.setVisibility(View.INVISIBLE);
    	}
    }
	void enableBlackBackground() {
		// Each slider is first moved to a different value than its target, so every setProgress
		// below is a real change and fires the change listener that repaints the background.
		sbRed.setProgress(255);
		sbGreen.setProgress(255);
		sbBlue.setProgress(255);
		sbRed.setProgress(0);
		sbGreen.setProgress(0);
		sbBlue.setProgress(0);
		_flashlightmode = eFlashLightModes.BLACK;
	}
	void enableBlueBackground() {
		sbRed.setProgress(255);
		sbGreen.setProgress(255);
		sbBlue.setProgress(0);
		sbRed.setProgress(0);
		sbGreen.setProgress(0);
		sbBlue.setProgress(255);
		_flashlightmode = eFlashLightModes.BLUE;
	}
	void enableGreenBackground() {
		sbRed.setProgress(255);
		sbGreen.setProgress(0);
		sbBlue.setProgress(255);
		sbRed.setProgress(0);
		sbGreen.setProgress(255);
		sbBlue.setProgress(0);
		_flashlightmode = eFlashLightModes.GREEN;
	}
	void enableRedBackground() {
		// The first three calls move each slider away from its target so the final values always
		// trigger onProgressChanged and updateBackground.
		sbRed.setProgress(0);
		sbGreen.setProgress(255);
		sbBlue.setProgress(255);
		sbRed.setProgress(255);
		sbGreen.setProgress(0);
		sbBlue.setProgress(0);
		_flashlightmode = eFlashLightModes.RED;
	}
	void enableOrangeBackground() {
		sbRed.setProgress(0);
		sbGreen.setProgress(0);
		sbBlue.setProgress(255);
		sbRed.setProgress(255);
		sbGreen.setProgress(128);
		sbBlue.setProgress(0);
		// The mode is recorded as YELLOW, not ORANGE, so swapFlashlightMode treats orange like any
		// non-red, non-white mode and switches to red.
		_flashlightmode = eFlashLightModes.YELLOW;
	}
	void enablePurpleBackground() {
		sbRed.setProgress(0);
		sbGreen.setProgress(0);
		sbBlue.setProgress(0);
		sbRed.setProgress(160);
		sbGreen.setProgress(0);
		sbBlue.setProgress(160);
		_flashlightmode = eFlashLightModes.PURPLE;
	}
	void enableWhiteBackground() {
		// Only red is pre-moved here; green and blue reach 255 without a prior move, so they
		// repaint only if they were not already at 255.
		sbRed.setProgress(0);
		sbRed.setProgress(255);
		sbGreen.setProgress(255);
		sbBlue.setProgress(255);
		_flashlightmode = eFlashLightModes.WHITE;
	}
	void enableYellowBackground() {
		sbRed.setProgress(0);
		sbGreen.setProgress(0);
		sbBlue.setProgress(255);
		sbRed.setProgress(255);
		sbGreen.setProgress(255);
		sbBlue.setProgress(0);
		_flashlightmode = eFlashLightModes.YELLOW;
	}
	void enableLastBackground() {
		// Sliders are zeroed first so stored values always differ from the current ones unless the
		// stored value is 0; with no saved keys the result is black.
		sbRed.setProgress(0);
		sbGreen.setProgress(0);
		sbBlue.setProgress(0);
		sbRed.setProgress(prefs.getInt("DroidSign-BK-R", 0));
		sbGreen.setProgress(prefs.getInt("DroidSign-BK-G", 0));
		sbBlue.setProgress(prefs.getInt("DroidSign-BK-B", 0));
		// Restored colours are also recorded as YELLOW, so the next swap goes to red.
		_flashlightmode = eFlashLightModes.YELLOW;
	}
	protected void showStartColor() {
		// Show the starting color selected by strMode.
		if (strMode.equals("white")) {
			enableWhiteBackground();
		} else if (strMode.equals("red")) {
			enableRedBackground();
		} else if (strMode.equals("blue")) {
			enableBlueBackground();
		} else if (strMode.equals("green")) {
			enableGreenBackground();
		} else if (strMode.equals("yellow")) {
			enableYellowBackground();
		} else if (strMode.equals("orange")) {
			enableOrangeBackground();
		} else if (strMode.equals("last")) {
			enableLastBackground();
		}
	}
	// The OFF position indicates that the controls should be displayed; OFF finds the preferences and uses them to display desired messaging and controls.
	void toggleControlVisibility() {
		getPreferences();
		switch(controlvisibility) {
			case ON:
				//Hide the ads spaces.
				hideBannerAds();
				//Set related-controls "invisible"
				hideControls();
				break;
			case OFF: 
				//Show the banner ads spaces (when enabled).
				showBannerAds();
				//Set related-controls "visible" (also affected by the preferences!)
				showControls();
				break;
		}
	}
	void hideControls() {
		sbRed.setVisibility(View.INVISIBLE);
		sbGreen.setVisibility(View.INVISIBLE);
		sbBlue.setVisibility(View.INVISIBLE);
		hideVirtualKeyboard();
		etMessage.setVisibility(View.INVISIBLE);
		btnSettings.setVisibility(View.INVISIBLE);
		btnEraser.setVisibility(View.INVISIBLE);
		btnMirror.setVisibility(View.INVISIBLE);
		btnFontUp.setVisibility(View.INVISIBLE);
		btnFontDown.setVisibility(View.INVISIBLE);
		// Message views are hidden only when empty, so a typed message stays on screen while the
		// controls are gone.
		if(GenericUtilities.checkNoData(vtvMessage.getText().toString())) {
			vtvMessage.setVisibility(View.INVISIBLE);
		}
		if(GenericUtilities.checkNoData(vtvMessage2.getText().toString())) {
			vtvMessage2.setVisibility(View.INVISIBLE);
		}
		npStrobeSpeed.setVisibility(View.INVISIBLE);
		btnBrightness.setVisibility(View.INVISIBLE);
		btnCandle.setVisibility(View.INVISIBLE);
		btnEmergency.setVisibility(View.INVISIBLE);
		btnFlash.setVisibility(View.INVISIBLE);
		btnRedPreset.setVisibility(View.INVISIBLE);
		btnWhitePreset.setVisibility(View.INVISIBLE);
		btnBluePreset.setVisibility(View.INVISIBLE);
		btnGreenPreset.setVisibility(View.INVISIBLE);
		btnYellowPreset.setVisibility(View.INVISIBLE);
		btnOrangePreset.setVisibility(View.INVISIBLE);
		btnBlackPreset.setVisibility(View.INVISIBLE);
		btnPurplePreset.setVisibility(View.INVISIBLE);
		//** Assign the Control Visibility Value of OFF to the controlvisibility variable **
		controlvisibility = eVisibility.OFF;
	}
	void showControls() {
		sbRed.setVisibility(View.VISIBLE);
		sbGreen.setVisibility(View.VISIBLE);
		sbBlue.setVisibility(View.VISIBLE);
		btnSettings.setVisibility(View.VISIBLE);
		if (bAllowMessaging == true) {
			vtvMessage.setVisibility(View.VISIBLE);
			vtvMessage2.setVisibility(View.VISIBLE);
			etMessage.setVisibility(View.VISIBLE);
			btnEraser.setVisibility(View.VISIBLE);
			btnMirror.setVisibility(View.VISIBLE);
			btnFontUp.setVisibility(View.VISIBLE);
			btnFontDown.setVisibility(View.VISIBLE);
		}
		if (bAllowStrobe == true) {
			npStrobeSpeed.setVisibility(View.VISIBLE);
		}
		if (bAllowBrightness == true) {
			// A cached brightness of 0 is treated as not known, so the brightness button stays
			// hidden until findDefaultBrightness reads a non-zero value.
			if (fOrigBrightness != 0) { //Do not show the brightness button when there is no default brightness number.
				btnBrightness.setVisibility(View.VISIBLE);
			}
		}
		if (bAllowCandle == true) {
			btnCandle.setVisibility(View.VISIBLE);
		}
		if (bAllowEmergency == true) {
			btnEmergency.setVisibility(View.VISIBLE);
		}
		if (bAllowFlash == true) {
			btnFlash.setVisibility(View.VISIBLE);
		}
		if (bAllowPresets == true) {
			btnRedPreset.setVisibility(View.VISIBLE);
			btnOrangePreset.setVisibility(View.VISIBLE);
			btnWhitePreset.setVisibility(View.VISIBLE);
			btnBluePreset.setVisibility(View.VISIBLE);
			btnGreenPreset.setVisibility(View.VISIBLE);
			btnYellowPreset.setVisibility(View.VISIBLE);
			btnPurplePreset.setVisibility(View.VISIBLE);
			btnBlackPreset.setVisibility(View.VISIBLE);
		}
		//** Assign the Control Visibility Value of ON to the controlvisibility variable **
		controlvisibility = eVisibility.ON;
	}
	void updateBackground() {
		int iColor = 0;
		// Each channel is taken as 0..255, so the sum stays within the 24 colour bits below the
		// alpha byte.
		iColor = iSBRed;
		iColor = iColor * 65536;
		// Subtracting 16777216 (0x1000000) from the red term sets the alpha byte to 0xFF in two's
		// complement, giving an opaque colour; e.g. R=255,G=0,B=0 gives 255*65536-16777216 =
		// -65536 = 0xFFFF0000.
		iColor = iColor - 16777216;	// This is a fixed negative number: "-".
		iColor = iColor + (iSBGreen * 256);
		iColor = iColor + iSBBlue;
		rlMain.setBackgroundColor(iColor);
	}
	void displayAlert(final String strTitle, String strMessage, int iMessageID) {
		AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(this);
		dlgAlert.setTitle(strTitle);
		// Integer.getInteger looks up a system property named by the number, not the number
		// itself, so this branch decides whether the text or the resource ID is shown.
		if (Integer.getInteger(iMessageID + "") == null) {
			dlgAlert.setMessage(strMessage);
		} else {
			dlgAlert.setMessage(iMessageID);
		}
		dlgAlert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog,int which) {
	        }
	    });
		dlgAlert.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
			}
		});
		dlgAlert.show();
	}
	protected void getPreferences() {
		bAllowBrightness = prefs.getBoolean("pref_allowbrightness", true);
		bAllowCandle = prefs.getBoolean("pref_allowcandle", true);
		bAllowEmergency = prefs.getBoolean("pref_allowemergency", true);
		bAllowFlash = prefs.getBoolean("pref_allowflash", true);
		bAllowMessaging = prefs.getBoolean("pref_allowmessaging", true);
		bAllowPresets = prefs.getBoolean("pref_allowpresets", true);
		bAllowStrobe = prefs.getBoolean("pref_allowstrobe", true);
		bAllowSwipe = prefs.getBoolean("pref_allowswipe", true);
		bSaveMessaging = prefs.getBoolean("pref_savemessaging", true);
	}
	protected void findDefaultBrightness() {
		//Get default system brightness value; this can be negative on some systems.
		if (fOrigBrightness == 0.0f) {
			fOrigBrightness = getWindow().getAttributes().screenBrightness;
		}
	}
	void adjustBrightness() {
		try {
			WindowManager.LayoutParams lp = getWindow().getAttributes();
			// Each call applies the level named by brightnessSetting and then moves on, cycling
			// High (1.0), Low (0.1), Medium (0.5) and back to High.
			switch (brightnessSetting) {
			case High:
				lp.screenBrightness = 1;
				brightnessSetting = BrightnessLevels.Low;
				break;
			case Medium:
				lp.screenBrightness = 0.5f;
				brightnessSetting = BrightnessLevels.High;
				break;
			case Low:
				lp.screenBrightness = 0.1f;
				brightnessSetting = BrightnessLevels.Medium;
				break;
			default:
				break;
			}
			getWindow().setAttributes(lp);
		} catch (Exception e) {
			outputDebugMessage("adjustBrightness Error: " + e);
		}
	}
	void restoreDefaultBrightness() {
		try {
			WindowManager.LayoutParams lp = getWindow().getAttributes();
			// Writing back the cached value, negative included, returns the window to its starting
			// brightness.
			lp.screenBrightness = fOrigBrightness;
			getWindow().setAttributes(lp);
		} catch (Exception e) {
			outputDebugMessage("restoreDefaultBrightness Error: " + e);
		}
	}
	protected void initMessageBox() {
		//Initialize the DroidSignVertical Font Size
		if (bSaveMessaging == true) {
			vtvMessage.fDesiredFontSize = prefs.getFloat("DroidSign-FS", vtvMessage.fDesiredFontSize);
			vtvMessage2.fDesiredFontSize = vtvMessage.fDesiredFontSize;
			etMessage.setText(prefs.getString("DroidSign-MB", "    Welcome    \nTouch to Begin!"));
			if (GenericUtilities.checkNoData(etMessage.getText().toString()) == false) {
				vtvMessage.setVisibility(View.VISIBLE);
				vtvMessage2.setVisibility(View.VISIBLE);
				displayVerticalText(etMessage.getText().toString());
			}
		}
	}
	void saveBackgroundColor() {
		//Get any saved preferences stored on the Android.
		SharedPreferences.Editor editor = prefs.edit();
		//Save the R,G,B Values into Android's Preferences
		editor.putInt("DroidSign-BK-R", sbRed.getProgress());
		editor.putInt("DroidSign-BK-G", sbGreen.getProgress());
		editor.putInt("DroidSign-BK-B", sbBlue.getProgress());
		//Commit the preferences.
		editor.commit();
	}
	void saveMessaging() {
		//Get any saved preferences stored on the Android.
		SharedPreferences.Editor editor = prefs.edit();
		//Save Messaging information.
		editor.putString("DroidSign-MB", "" + etMessage.getText()); // Save the text of the Message box.
		editor.putFloat("DroidSign-FS", vtvMessage.fDesiredFontSize); // Save the font size of the Message box to Android's Preferences.
		//Commit the preferences.
		editor.commit();
	}
	void hideVirtualKeyboard() {
		try {
			InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(etMessage.getWindowToken(),0);
		} catch (Exception e) {
			outputDebugMessage("messageOnKeyListener Error: " + e);
		}
	}
	void exitApp() {
		finish();
		// System.exit ends the whole process after finish, so no later lifecycle code can be
		// relied on to run.
		System.runFinalization();
		System.exit(0);
	}
	protected void enableAds() {
		if (bEnableAds == true) {
			ad = (AdView)findViewById(R.id.ad);
			admrect = (AdView)findViewById(R.id.admrect);
			ad.loadAd(new AdRequest.Builder().build());
			admrect.loadAd(new AdRequest.Builder().build());
			admrect.setAdListener(new AdListener() {
		        @Override
		        public void onAdLoaded() {
		        	bMRECTAd = true;	// Remember that the MRECT ad is available.
		        }
		        @Override
		        public void onAdClosed() {
		        }
		    });
		}
	}
	protected void showBannerAds() {
		if (bEnableAds == true) {
			ad.setVisibility(View.VISIBLE);
		}
	}
	void hideBannerAds() {
		if (bEnableAds == true) {
			ad.setVisibility(View.INVISIBLE);
		}
	}
	void showMRECTAds() {
		if (bEnableAds == true) {
			// The MRECT ad is shown only after its first load succeeds, and the banner is hidden
			// first so the two never show together.
			if (bMRECTAd) {
				//You cannot have both the "top" and "middle" ad showing at the same time!
				hideBannerAds();
				admrect.setVisibility(View.VISIBLE);
			}
		}
	}
	void hideMRECTAds() {
		if (bEnableAds == true) {
			admrect.setVisibility(View.INVISIBLE);
		}
	}
	@SuppressWarnings("unused")
	private static void logMessage(char levelCode, String strMessage) {
		if (levelCode == 'd') {
			Log.d("**DroidSign**", strMessage);
		} else if (levelCode == 'e') {
			Log.e("**DroidSign**", strMessage);
		} else if (levelCode == 'i') {
			Log.i("**DroidSign**", strMessage);
		} else {
			Log.i("**DroidSign**", strMessage);
		}
	}
	void displayAlertMessage(String strMessage) {
		outputDebugMessage("displayAlertMessage: " + strMessage);
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setMessage(strMessage);
		dialog.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int id) {
		    	//User clicked on the OK button
		    }
		});
		dialog.show();
	}
	protected void outputDebugMessage(String strMessage) {
		outputDebugMessage('i', strMessage);
	}
	/**
	 * Only 'e' messages reach the user, as an alert; all other levels are dropped.
	 */
	protected void outputDebugMessage(char cType, String strMessage) {
		if (cType == 'e') displayAlertMessage(strMessage);
	}
	protected String getOrientation() {
		int iOrientation = getResources().getConfiguration().orientation;
		if (iOrientation == Configuration.ORIENTATION_PORTRAIT) {
			return "PORTRAIT";
		} else if (iOrientation == Configuration.ORIENTATION_LANDSCAPE) {
			return "LANDSCAPE";
		} else {
			return "*UNKNOWN!*";
		}
	}
	void displayVerticalText(String strText) {
		// A line break past the 20th character is treated as stray: all breaks are removed and the
		// cursor is moved to the end of the text.
		if (strText.indexOf("\n") > 20) {
			// Removes any line-breaks that may have sneeked in.
			strText = strText.replaceAll("\n", "");
        	// Setting the text here fires afterTextChanged again, which calls this method once
        	// more with the cleaned text.
        	etMessage.setText(strText);
        	etMessage.setSelection(strText.length());
		}
		//	
        String s1 = strText;		//Variable #1 (First DroidSignVertical Instance).
    	String s2 = "";				//Variable #2 (Second DroidSignVertical Instance).
    	int iPos = strText.indexOf("\n");
    	// When no return-line is found, find the nearest space for a line split.
    	if (iPos == -1) {
    		// Without a line break, text over 20 characters is split at the first space found from
    		// two before the middle; e.g. 30 characters searches from index 13. With no space it
    		// splits at length/2.
    		if (strText.length() > 20) {
    			iPos = strText.indexOf(" ", (strText.length() / 2) - 2);
    			int iTemp = (strText.length() / 2);
    			if (iPos != -1) {
    				s1 = strText.substring(0, iPos);
    				s2 = strText.substring(iPos + 1, strText.length());
    			} else {
    				//Just in case the space character was not found, split in the middle.
	        		s1 = strText.substring(0, iTemp);
	        		s2 = strText.substring(iTemp, strText.length());
    			}
    		}
    	} else {
			s1 = strText.substring(0, iPos);
			// Only the first line break splits the text; any later breaks are dropped from the
			// second line.
			s2 = strText.substring(iPos + 1, strText.length()).replaceAll("\n", "");
    	}
    	//Assign the text to the DroidSignVertical control.
    	if (s2.equals("") == false) {
            vtvMessage.setScreenVerticalDivider(1.3f);
    		vtvMessage.setText(s1);
    		vtvMessage2.setScreenVerticalDivider(5.3f);
    		vtvMessage2.setText(s2);
    	} else {
    		vtvMessage.setScreenVerticalDivider(2.2f);
    		vtvMessage.setText(s1);
    		vtvMessage2.setText("");
		}
	}
	//
	// ** END METHODS ***
	//
}
