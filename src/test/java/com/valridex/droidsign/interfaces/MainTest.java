/*
 * Drives the main screen's features under Robolectric. Each test builds a fresh launcher activity,
 * acts on it through clicks, touches, text and preference writes, then checks background colours,
 * view visibility and screen state. start runs the whole start cycle, background reads the colour
 * from the static rlMain field, and touch sends a down, move and up event so the screen sees a tap
 * or a horizontal fling. Preference writes persist for the rest of a test, so a later start in the
 * same test sees them.
 */
package com.valridex.droidsign.interfaces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.security.Permission;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import com.valridex.droidsign.Main;
import com.valridex.droidsign.R;

/**
 * The main screen's features, driven through the launcher activity.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTest {

	static Main start() {
		return Robolectric.buildActivity(Main.class).setup().get();
	}

	static int background(Main main) {
		// Reads the static rlMain, the root layout of the latest started screen. The cast fails
		// while a strobe animation is the background, so callers stop any strobe first.
		return ((ColorDrawable) IO.rlMain.getBackground()).getColor();
	}

	static void click(Activity activity, int iId) {
		// performClick returns true only when a click listener ran, so this also checks that the
		// view has one.
		assertTrue(activity.findViewById(iId).performClick());
	}

	static void setPreference(String strKey, boolean bValue) {
		// commit writes synchronously, so the very next start or tap already reads the new value.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean(strKey, bValue).commit();
	}

	/** A finger down at (x1, y) and up at (x2, y) 50 ms later. */
	static void touch(Activity activity, float x1, float x2, float y) {
		// All three events share t as their down time, as one gesture must; the event times step
		// by 25 ms.
		long t = SystemClock.uptimeMillis();
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 25, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, y, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x2, y, 0));
	}

	static void tap(Activity activity) {
		// The same x for down and up means no horizontal movement, so the screen takes it as a tap
		// that toggles the controls.
		touch(activity, 100, 100, 230);
	}

	@Test
	public void startShowsTheWelcomeMessageOnBlackWithTheControlsHidden() {
		Main main = start();
		// Opaque black is the start colour under the default "last" mode with nothing saved;
		// controls, settings button and ad stay invisible until the first tap.
		assertEquals(0xFF000000, background(main));
		assertEquals("    Welcome    ", main.vtvMessage.getText().toString());
		assertEquals("Touch to Begin!", main.vtvMessage2.getText().toString());
		assertEquals(View.VISIBLE, main.vtvMessage.getVisibility());
		assertEquals(IO.eVisibility.OFF, main.controlvisibility);
		assertEquals(View.INVISIBLE, main.sbRed.getVisibility());
		assertEquals(View.INVISIBLE, main.btnSettings.getVisibility());
		assertEquals(View.INVISIBLE, main.findViewById(R.id.ad).getVisibility());
	}

	@Test
	public void tapShowsTheAllowedControlsAndTheNextHidesThem() {
		// With messaging turned off, the tap shows every other control but leaves the message box
		// invisible.
		setPreference("pref_allowmessaging", false);
		Main main = start();
		tap(main);
		assertEquals(IO.eVisibility.ON, main.controlvisibility);
		assertEquals(View.VISIBLE, main.sbRed.getVisibility());
		assertEquals(View.VISIBLE, main.btnRedPreset.getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.ad).getVisibility());
		assertEquals(View.INVISIBLE, main.etMessage.getVisibility());
		tap(main);
		assertEquals(IO.eVisibility.OFF, main.controlvisibility);
		assertEquals(View.INVISIBLE, main.sbRed.getVisibility());
		assertEquals(View.INVISIBLE, main.findViewById(R.id.ad).getVisibility());
		assertEquals(View.VISIBLE, main.vtvMessage.getVisibility());
		// An empty message's views hide with the controls.
		main.etMessage.setText(" ");
		// The first tap shows the controls and the second hides them; only then are the blank
		// message's views hidden too.
		tap(main);
		tap(main);
		assertEquals(View.INVISIBLE, main.vtvMessage.getVisibility());
	}

	@Test
	public void messageIsSplitOverTheTwoVerticalViews() {
		Main main = start();
		// 26 characters split on the space nearest the middle: "Hello there" (11) and "my good
		// friend" (14), with that space dropped.
		main.etMessage.setText("Hello there my good friend");
		assertEquals("Hello there", main.vtvMessage.getText().toString());
		assertEquals("my good friend", main.vtvMessage2.getText().toString());
		// When the text has a line break, the split falls on the break instead.
		main.etMessage.setText("Line one\nLine two");
		assertEquals("Line one", main.vtvMessage.getText().toString());
		assertEquals("Line two", main.vtvMessage2.getText().toString());
		// With no space or break, the 22 characters are cut in half, 11 and 11.
		main.etMessage.setText("ABCDEFGHIJKLMNOPQRSTUV");
		assertEquals("ABCDEFGHIJK", main.vtvMessage.getText().toString());
		assertEquals("LMNOPQRSTUV", main.vtvMessage2.getText().toString());
		// A line break past the 20th character is dropped.
		main.etMessage.setText("A message longer than\ntwenty");
		// The newline is the 22nd character, past the limit, so it is removed and the two parts
		// are joined.
		assertEquals("A message longer thantwenty", main.etMessage.getText().toString());
		// A short single word stays on the first view and the second view is cleared.
		main.etMessage.setText("Short");
		assertEquals("Short", main.vtvMessage.getText().toString());
		assertEquals("", main.vtvMessage2.getText().toString());

		InputMethodManager imm = (InputMethodManager) main.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is shown first so that the check after Enter can see it close.
		imm.showSoftInput(main.etMessage, 0);
		main.etMessage.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		assertFalse(Shadows.shadowOf(imm).isSoftInputVisible());
	}

	@Test
	public void eraserMirrorAndFontButtons() {
		Main main = start();
		// One press mirrors both message views together.
		click(main, R.id.btnMirror);
		assertTrue(main.vtvMessage.bMirror);
		assertTrue(main.vtvMessage2.bMirror);
		click(main, R.id.btnFontUp);
		// One font step is 10: 250 goes to 260 and back down to 250.
		assertEquals(260f, main.vtvMessage.fDesiredFontSize, 0f);
		click(main, R.id.btnFontDown);
		assertEquals(250f, main.vtvMessage2.fDesiredFontSize, 0f);
		// From 15 a plain step down would give 5, but the result is 10, so the size is held at a
		// floor of 10.
		main.vtvMessage.fDesiredFontSize = 15;
		click(main, R.id.btnFontDown);
		assertEquals(10f, main.vtvMessage.fDesiredFontSize, 0f);
		click(main, R.id.btnEraser);
		assertEquals("", main.etMessage.getText().toString());
		assertEquals("", main.vtvMessage.getText().toString());
		assertEquals("", main.vtvMessage2.getText().toString());
	}

	@Test
	public void colourBarsSetAnOpaqueBackground() {
		Main main = start();
		main.sbRed.setProgress(10);
		main.sbGreen.setProgress(20);
		main.sbBlue.setProgress(30);
		// Each bar sets one channel: 10, 20 and 30 become 0A, 14 and 1E, with alpha forced to FF.
		assertEquals(0xFF0A141E, background(main));
	}

	@Test
	public void presetButtonsSetTheirColours() {
		Main main = start();
		int[][] presets = { { R.id.btnRedPreset, 0xFFFF0000 }, { R.id.btnWhitePreset, 0xFFFFFFFF }, { R.id.btnBluePreset, 0xFF0000FF },
				{ R.id.btnGreenPreset, 0xFF00FF00 }, { R.id.btnYellowPreset, 0xFFFFFF00 }, { R.id.btnOrangePreset, 0xFFFF8000 },
				{ R.id.btnBlackPreset, 0xFF000000 }, { R.id.btnPurplePreset, 0xFFA000A0 } };
		// Clicked in turn on one activity, so each preset must replace the colour the previous one
		// set.
		for (int[] preset : presets) {
			click(main, preset[0]);
			assertEquals(preset[1], background(main));
		}
	}

	@Test
	public void flingSwapsRedAndWhiteAndStopsTheStrobe() {
		Main main = start();
		// Speed 1 starts a strobe; the fling must set the speed back to 0 so the background is a
		// plain colour again.
		main.npStrobeSpeed.increment.performClick();
		// Right to left (250 to 50) gives red and left to right gives white; repeating the first
		// fling shows it swaps back.
		touch(main, 250, 50, 230);
		assertEquals(0, main.npStrobeSpeed.value.intValue());
		assertEquals(0xFFFF0000, background(main));
		touch(main, 50, 250, 230);
		assertEquals(0xFFFFFFFF, background(main));
		touch(main, 250, 50, 230);
		assertEquals(0xFFFF0000, background(main));

		// The swipe setting is read when the fling happens, so turning it off mid-test leaves the
		// next fling without effect.
		setPreference("pref_allowswipe", false);
		touch(main, 50, 250, 230);
		assertEquals(0xFFFF0000, background(main));
	}

	@Test
	public void brightnessCycles() {
		Main main = start();
		// Four clicks from the start state read full brightness, 0.1, 0.5 and full again.
		float[] levels = { 1f, 0.1f, 0.5f, 1f };
		for (float level : levels) {
			click(main, R.id.btnBrightness);
			assertEquals(level, main.getWindow().getAttributes().screenBrightness, 0f);
		}
	}

	@Test
	public void emergencyShowsTheSplitLightOverHalfTheScreenUntilPressedAgain() {
		Main main = start();
		click(main, R.id.btnEmergency);
		// The split light must span the full display width and exactly half its height in whole
		// pixels.
		Point size = new Point();
		((WindowManager) main.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(size);
		assertEquals(IO.ScreenModes.EMERGENCY, IO.screenMode);
		assertEquals(0xFFFF0000, background(main));
		assertEquals(View.VISIBLE, main.ivSplitLight.getVisibility());
		assertEquals(size.x, main.ivSplitLight.getLayoutParams().width);
		assertEquals(size.y / 2, main.ivSplitLight.getLayoutParams().height);
		click(main, R.id.btnEmergency);
		assertEquals(IO.ScreenModes.NORMAL, IO.screenMode);
		assertEquals(View.INVISIBLE, main.ivSplitLight.getVisibility());
	}

	/** Traps System.exit, which would end the test JVM. */
	static class ExitTrap extends SecurityManager {
		/**
		 * Holds the status passed to System.exit, or null if exit was never called.
		 */
		Integer status;

		@Override
		public void checkPermission(Permission perm) {
		}

		@Override
		public void checkExit(int iStatus) {
			// Records the status, then throws so the exit never happens; the exception reaches the
			// test through the exit call.
			status = iStatus;
			throw new SecurityException("exit " + iStatus);
		}
	}

	@Test
	public void backSavesTheSignAndEndsTheAppAndTheNextStartShowsIt() {
		Main main = start();
		// Sets text, font, brightness, torch and colour, so Back has a full sign to save and a
		// camera and brightness to restore.
		main.etMessage.setText("Hi");
		click(main, R.id.btnFontUp);
		click(main, R.id.btnBrightness);
		click(main, R.id.btnFlash);
		// Kept before Back so that the release can be checked on the same camera object
		// afterwards.
		Camera camera = IO.camera;
		main.sbBlue.setProgress(255);
		ExitTrap trap = new ExitTrap();
		System.setSecurityManager(trap);
		try {
			main.onBackPressed();
		} catch (SecurityException e) {
			// exitApp ended the app.
		} finally {
			System.setSecurityManager(null);
		}
		// Status 0 shows the app ended through System.exit(0).
		assertEquals(Integer.valueOf(0), trap.status);
		assertTrue(main.isFinishing());
		// -1 is the window's no-override value, so the system brightness is in effect again.
		assertEquals(-1f, main.getWindow().getAttributes().screenBrightness, 0f);
		assertTrue(Shadows.shadowOf(camera).isReleased());

		// A second start in the same test reads what Back saved: the message, the 260 font size on
		// both views and the blue background.
		Main next = start();
		assertEquals("Hi", next.etMessage.getText().toString());
		assertEquals("Hi", next.vtvMessage.getText().toString());
		assertEquals(260f, next.vtvMessage.fDesiredFontSize, 0f);
		assertEquals(260f, next.vtvMessage2.fDesiredFontSize, 0f);
		assertEquals(0xFF0000FF, background(next));
	}
}
