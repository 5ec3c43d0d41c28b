/*
 * Drives the sign screen's light effects. Button listeners change strobe speed, brightness, preset
 * colours, emergency mode and the camera flash, and most of them end in updateBackground, which
 * stops any running strobe and then starts a new one or falls back to the inherited steady
 * background. The kind of strobe depends on screenMode: emergency runs two interleaved colour
 * animations on rlMain and ivSplitLight, flash mode times the torch through LEDStrobeControl, and
 * other modes alternate black with the chosen colour. stopStrobeLight reads screenMode, so the
 * mode must still be FLASH when a flash strobe is stopped.
 */
package com.valridex.droidsign.interfaces;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.os.Build;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.valridex.droidsign.Candle;
import com.valridex.droidsign.R;
import com.valridex.droidsign.controls.DroidLED;

public class AnimationControl extends IO {

	/**
	 * Set while a strobe runs, so updateBackground and the flash toggles stop it before changing
	 * state. It is static, so it outlives a single activity instance.
	 */
	private static boolean	bStrobeOn				= false;
	private static AnimationDrawable	strobe	= null;
	private static AnimationDrawable	altstrobe	= null;
	private LEDStrobeControl	ledstrobe				= null;
	/**
	 * Colour of rlMain captured when emergency mode starts. It is a frame of the split light's
	 * animation and is put back on the split light when the strobe stops.
	 */
	private ColorDrawable rlMainStartColor = null;

	/**
	 * On Back pressed
	 */
	@Override
	public void onBackPressed() {
		// The about, candle, help and menu screens just close. Any other mode saves settings,
		// restores brightness, turns off the torch and exits.
		switch (screenMode) {
			case ABOUT:
				hideScreen();
				break;
			case CANDLE:
				hideScreen();
				break;
			case HELP:
				hideScreen();
				break;
			case MENU:
				hideScreen();
				break;
			default:
				saveMessaging();
				saveBackgroundColor();
				restoreDefaultBrightness();
				offCameraFlash();
				exitApp();
				super.onBackPressed();
				break;
		}
	}

	/**
	 * Animate the controls moving in from right to left
	 *
	 * @return the animated object
	 */
	protected Animation inFromRightAnimation() {
		// Values are fractions of the parent's width: from 1.0 to 0.0 slides in from one full
		// width to the right, over 500 ms.
		Animation inFromRight = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, +1.0f, Animation.RELATIVE_TO_PARENT, +0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);

		inFromRight.setDuration(500);
		inFromRight.setInterpolator(new AccelerateInterpolator());
		return inFromRight;
	}

	/**
	 * Animate the controls moving out from right to left
	 *
	 * @return the animated object
	 */
	protected Animation outToLeftAnimation() {
		Animation outtoLeft = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, +0.0f, Animation.RELATIVE_TO_PARENT, -1.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);

		outtoLeft.setDuration(500);
		outtoLeft.setInterpolator(new AccelerateInterpolator());
		return outtoLeft;
	}

	/**
	 * Animate the controls moving in from left to right
	 *
	 * @return the animated object
	 */
	protected Animation inFromLeftAnimation() {
		Animation inFromLeft = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, +0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);

		inFromLeft.setDuration(500);
		inFromLeft.setInterpolator(new AccelerateInterpolator());
		return inFromLeft;
	}

	/**
	 * Animate the controls moving out from left to right
	 *
	 * @return the animated object
	 */
	protected Animation outToRightAnimation() {
		Animation outtoRight = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, +0.0f, Animation.RELATIVE_TO_PARENT, +1.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);

		outtoRight.setDuration(500);
		outtoRight.setInterpolator(new AccelerateInterpolator());
		return outtoRight;
	}

	/**
	 * Hide the current screen
	 */
	void hideScreen() {
		screenMode = IO.ScreenModes.NORMAL;
		finish();
	}

	// Listeners
	protected final View.OnClickListener		strobeIncrementClickEvent		= new View.OnClickListener() {
																			@Override
																			public void onClick(View v) {
																				// Every speed change re-runs updateBackground, which
																				// restarts the strobe at the new rate or shows a
																				// steady colour at speed 0.
																				npStrobeSpeed.countUp();
																				updateBackground();
																			}
																		};
	protected final View.OnClickListener		strobeDecrementClickEvent		= new View.OnClickListener() {
																			@Override
																			public void onClick(View v) {
																				npStrobeSpeed.countDown();
																				updateBackground();
																			}
																		};
	protected final View.OnClickListener		brightnessClickEvent			= new View.OnClickListener() {
																			@Override
																			public void onClick(View v) {
																				adjustBrightness();
																				updateBackground();
																			}
																		};
	protected final View.OnClickListener		candleClickEvent				= new View.OnClickListener() {
																			@Override
																			public void onClick(View v) {
																				displayCandle();
																			}
																		};
	protected final View.OnClickListener		emergencyClickEvent			= new View.OnClickListener() {
																			@Override
																			public void onClick(View v) {
																				// The colour is read only when the background is a
																				// plain ColorDrawable; otherwise 0 is used, which as
																				// ARGB is fully transparent.
																				int nBackColor = 0;
																				Drawable background = rlMain.getBackground();
																				if (background instanceof ColorDrawable) {
																					nBackColor = ((ColorDrawable) background).getColor();
																				}
																				rlMainStartColor = new ColorDrawable(nBackColor);
																				ivSplitLight.setImageDrawable(rlMainStartColor);
																				displayEmergencyLight();
																			}
																		};
	protected final View.OnClickListener		cameraflashClickEvent			= new View.OnClickListener() {
																			@Override
																			public void onClick(View v) {
																				// Enters flash mode when not already in FLASH, and
																				// leaves it otherwise.
																				if (screenMode != IO.ScreenModes.FLASH) {
																					onCameraFlash();
																				} else {
																					offCameraFlash();
																				}
																			}
																		};
	protected final View.OnClickListener		redpresetClickEvent			= new View.OnClickListener() {
																			@Override
																			public void onClick(View v) {
																				enableRedBackground();
																			}
																		};
	protected final View.OnClickListener		whitepresetClickEvent			= new View.OnClickListener() {
																			@Override
																			public void onClick(View v) {
																				enableWhiteBackground();
																			}
																		};
	protected final View.OnClickListener		bluepresetClickEvent			= new View.OnClickListener() {
																			@Override
																			public void onClick(View v) {
																				enableBlueBackground();
																			}
																		};
	protected final View.OnClickListener		greenpresetClickEvent			= new View.OnClickListener() {
																			@Override
																			public void onClick(View v) {
																				enableGreenBackground();
																			}
																		};
	protected final View.OnClickListener		yellowpresetClickEvent			= new View.OnClickListener() {
																			@Override
																			public void onClick(View v) {
																				enableYellowBackground();
																			}
																		};
	protected final View.OnClickListener		orangepresetClickEvent			= new View.OnClickListener() {
																			@Override
																			public void onClick(View v) {
																				enableOrangeBackground();
																			}
																		};
	protected final View.OnClickListener		blackpresetClickEvent			= new View.OnClickListener() {
																			@Override
																			public void onClick(View v) {
																				enableBlackBackground();
																			}
																		};
	protected final View.OnClickListener		purplepresetClickEvent			= new View.OnClickListener() {
																			@Override
																			public void onClick(View v) {
																				enablePurpleBackground();
																			}
																		};

	@Override
	void updateBackground() {
		// Stopping first keeps the previous animation or torch strobe from running alongside the
		// new one.
		if (bStrobeOn) {
			stopStrobeLight();
		}

		// Speed 0 means a steady light; 1 or more selects a strobe whose frame times scale with
		// the value.
		if (npStrobeSpeed.value.intValue() >= 1) {
			startStrobeLight();
		} else {
			super.updateBackground();
		}
	}

	// Menu Options
	private void displayCandle() {
		Intent intent = new Intent(this, Candle.class);
		// The current mode's ordinal is passed as the request code.
		startActivityForResult(intent, screenMode.ordinal());
		overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
	}

	private void onCameraFlash() {
		// Black screen with the controls hidden, leaving only the flash button and the speed
		// picker. Speed is reset to 0 so the torch starts steady.
		enableBlackBackground();
		hideControls();
		ivSplitLight.setVisibility(View.INVISIBLE);
		btnFlash.setVisibility(View.VISIBLE);
		npStrobeSpeed.setValue(0);
		npStrobeSpeed.setVisibility(View.VISIBLE);
		if (bStrobeOn) {
			stopStrobeLight();
		}
		showMRECTAds();
		enableCameraLED();
		// enableCameraLED sets FLASH only if its LED step succeeds, so the mode is set here as
		// well.
		screenMode = IO.ScreenModes.FLASH;
	}

	void offCameraFlash() {
		npStrobeSpeed.setValue(0);
		// The strobe is stopped while screenMode is still FLASH, so stopStrobeLight cancels the
		// LED strobe. The mode returns to NORMAL only at the end.
		if (bStrobeOn) {
			stopStrobeLight();
		}
		showStartColor();
		showControls();
		hideMRECTAds();
		showBannerAds();
		disableCameraLED();
		screenMode = IO.ScreenModes.NORMAL;
	}

	public void enableCameraLED() {
		try {
			surfaceView = (SurfaceView) findViewById(R.id.surfaceview);
			surfaceHolder = surfaceView.getHolder();
			// Below Honeycomb the preview surface must be set to the push-buffer type.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
				surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
			}
			// Errors while opening the camera or setting the torch are only logged, and the method
			// goes on to the DroidLED step.
			camera = Camera.open();
			parameters = camera.getParameters();
			// check and make sure that device supports the flash mode.
			if (parameters.getSupportedFlashModes().contains(Camera.Parameters.FLASH_MODE_TORCH)) {
				parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
			} else {
				// Without torch support the alert is shown, but the parameters are still applied
				// and the preview started.
				displayAlert("ERROR", "Your device does not support Torch mode.", R.drawable.error);
			}
			camera.setParameters(parameters);
			camera.setPreviewDisplay(surfaceHolder);
			camera.startPreview();
		} catch (Exception e) {
			outputDebugMessage("onCameraFlash Camera Error: " + e);
		}
		try {
			// When stopFlashStrobe calls this with the mode already FLASH, only the camera part
			// above runs. From onCameraFlash, with the mode not yet FLASH, the LED is enabled too.
			if (screenMode != IO.ScreenModes.FLASH) {
				DroidLED droidLED = new DroidLED();
				droidLED.enable(true);
				screenMode = IO.ScreenModes.FLASH;
			}
		} catch (Exception e) {
			outputDebugMessage("onCameraFlash LED Error: " + e);
		}
	}

	public void disableCameraLED() {
		try {
			// camera is null when it was never opened or was already released; a second call then
			// only repeats the DroidLED step.
			if (camera != null) {
				parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
				camera.setParameters(parameters);
				camera.stopPreview();
				camera.release();
				camera = null;
			}
			DroidLED droidLED = new DroidLED();
			droidLED.enable(false);
		} catch (Exception e) {
			outputDebugMessage("offCameraFlash Error: " + e);
		}
	}

	/**
	 * Light strobe handler
	 */
	void startStrobeLight() {
		bStrobeOn = true;
		// Picks the strobe kind from the current mode: EMERGENCY, FLASH, or any other mode.
		if (screenMode == IO.ScreenModes.EMERGENCY) {
			startPoliceStrobe();
		} else if (screenMode == IO.ScreenModes.FLASH) {
			startFlashStrobe();
		} else {
			startRegularStrobe();
		}
	}

	private void startFlashStrobe() {
		if (ledstrobe == null) {
			ledstrobe = new LEDStrobeControl();
			ledstrobe.ac = this;
		}
		// Example: speed 3 gives a 600 ms delay. At 0 the delay keeps whatever value it had
		// before.
		if (npStrobeSpeed.value.intValue() > 0) {
			// extend delay by 200 for each value increase
			ledstrobe.lDelay = npStrobeSpeed.value.intValue() * 200;
		}
		ledstrobe.start();
	}

	private void startRegularStrobe() {
		ColorDrawable colorBlack = new ColorDrawable(Color.BLACK);
		// Color.BLACK is 0xFF000000, so adding red*65536, green*256 and blue fills the RGB bytes
		// of an opaque colour when each part is 0–255. For example, 255, 0, 0 gives opaque red.
		ColorDrawable colorSign = new ColorDrawable(Color.BLACK + iSBRed * 65536 + iSBGreen * 256 + iSBBlue);
		AnimationDrawable animRegularStrobe = new AnimationDrawable();
		// Both frames last speed*50 ms; speed 4 gives 200 ms dark and 200 ms lit.
		animRegularStrobe.addFrame(colorBlack, (npStrobeSpeed.value.intValue() * 50));
		animRegularStrobe.addFrame(colorSign, (npStrobeSpeed.value.intValue() * 50));
		// setBackground exists only from Jelly Bean onwards, so older versions use the older
		// setter.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			rlMain.setBackgroundDrawable(animRegularStrobe);
		} else {
			rlMain.setBackground(animRegularStrobe);
		}
		// The drawable is read back from rlMain so strobe refers to the installed animation, which
		// stopStrobeLight later stops.
		strobe = (AnimationDrawable) rlMain.getBackground();
		strobe.setOneShot(false);
		strobe.start();
	}

	private void startPoliceStrobe() {
		// Create colors
		ColorDrawable colorBlack = new ColorDrawable(Color.BLACK);
		ColorDrawable colorSign = new ColorDrawable(Color.BLACK + iSBRed * 65536 + iSBGreen * 256 + iSBBlue);
		ColorDrawable colorWhite = new ColorDrawable(255);

		// Handle main screen first
		AnimationDrawable animPoliceStrobe = new AnimationDrawable();
		// Main cycle: two quick flashes, then a long dark gap. At speed 2 the frames are 100, 100,
		// 100, 100 and 450 ms, 850 ms in all.
		animPoliceStrobe.addFrame(colorBlack, (npStrobeSpeed.value.intValue() * 50));
		animPoliceStrobe.addFrame(colorSign, (npStrobeSpeed.value.intValue() * 50));
		animPoliceStrobe.addFrame(colorBlack, (npStrobeSpeed.value.intValue() * 50));
		animPoliceStrobe.addFrame(colorSign, (npStrobeSpeed.value.intValue() * 50));
		animPoliceStrobe.addFrame(colorBlack, (npStrobeSpeed.value.intValue() * 225));

		// Handle split color, note its inverse of the main screen
		AnimationDrawable animAltStrobe = new AnimationDrawable();
		// The split cycle starts with the long dark frame, so its two flashes fall inside the main
		// screen's dark gap. At speed 2 they light at 550–650 and 750–850 ms of the same 850 ms
		// cycle.
		animAltStrobe.addFrame(colorBlack, (npStrobeSpeed.value.intValue() * 225));
		animAltStrobe.addFrame(colorBlack, (npStrobeSpeed.value.intValue() * 50));
		animAltStrobe.addFrame(rlMainStartColor, (npStrobeSpeed.value.intValue() * 50));
		animAltStrobe.addFrame(colorBlack, (npStrobeSpeed.value.intValue() * 50));
		animAltStrobe.addFrame(rlMainStartColor, (npStrobeSpeed.value.intValue() * 50));
		
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			rlMain.setBackgroundDrawable(animPoliceStrobe);
			ivSplitLight.setBackgroundDrawable(animAltStrobe);
		} else {
			rlMain.setBackground(animPoliceStrobe);
			ivSplitLight.setBackground(animAltStrobe);
		}
		ivSplitLight.setImageDrawable(colorWhite);
		strobe = (AnimationDrawable) rlMain.getBackground();
		strobe.setOneShot(false);
		altstrobe = (AnimationDrawable) ivSplitLight.getBackground();
		altstrobe.setOneShot(false);

		// Start Animations
		strobe.start();
		altstrobe.start();
	}

	private void stopFlashStrobe() {
		// ledstrobe is cancelled and cleared so the next flash strobe creates a fresh one.
		// enableCameraLED then turns the torch back on steady, and in FLASH mode it runs only its
		// camera part.
		ledstrobe.cancel();
		ledstrobe = null;
		enableCameraLED();
	}

	/**
	 * Light stopping handler
	 */
	private void stopStrobeLight() {
		bStrobeOn = false;
		// Resource id 0 removes rlMain's background drawable before the animations are stopped.
		rlMain.setBackgroundResource(0);

		if (screenMode == IO.ScreenModes.FLASH) {
			stopFlashStrobe();
		}

		if (screenMode == IO.ScreenModes.EMERGENCY) {
			// In emergency mode the split light goes back to the colour captured when the mode
			// started.
			ivSplitLight.setImageDrawable(rlMainStartColor);
		}

		// These static references are null until a strobe of that kind has started.
		if (strobe != null) {
			strobe.stop();
		}
		if (altstrobe != null) {
			altstrobe.stop();
		}
	}
}
