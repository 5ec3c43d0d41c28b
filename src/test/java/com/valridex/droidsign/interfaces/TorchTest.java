/*
 * Checks the torch button against Robolectric's camera. When torch mode is supported, a press
 * opens the camera in torch mode and starts the preview, blacks out the screen, and leaves only
 * the flash button and the speed picker in view; without torch mode an alert tells the user. A
 * non-zero speed starts an LEDStrobeControl thread, during which the static camera field keeps
 * switching between set and null. Speed 0 or the flash button ends that thread.
 */
package com.valridex.droidsign.interfaces;

import static com.valridex.droidsign.interfaces.MainTest.background;
import static com.valridex.droidsign.interfaces.MainTest.click;
import static com.valridex.droidsign.interfaces.MainTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.hardware.Camera;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;

import com.valridex.droidsign.Main;
import com.valridex.droidsign.R;

/**
 * The torch: the camera's flash in torch mode, and the LED strobe. Robolectric's camera stands in
 * for the device's.
 */
@RunWith(RobolectricTestRunner.class)
public class TorchTest {

	static void supportTorch() {
		// Lists torch among the supported modes, then releases the camera; the tests rely on the
		// app's later open seeing these parameters.
		Camera camera = Camera.open();
		Camera.Parameters params = camera.getParameters();
		Shadows.shadowOf(params).setSupportedFlashModes(Camera.Parameters.FLASH_MODE_TORCH, Camera.Parameters.FLASH_MODE_OFF);
		camera.setParameters(params);
		camera.release();
	}

	/** Turns the torch on, sets speed 1 and returns the thread that blinks it. */
	static LEDStrobeControl startBlinking(Main main) {
		click(main, R.id.btnFlash);
		main.npStrobeSpeed.increment.performClick();
		LEDStrobeControl ledstrobe = null;
		// Finds the blinking thread among all live threads by its type; if there are several, the
		// last one found is returned.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread instanceof LEDStrobeControl) {
				ledstrobe = (LEDStrobeControl) thread;
			}
		}
		assertNotNull(ledstrobe);
		return ledstrobe;
	}

	@Test
	public void flashButtonTurnsTheTorchOnAndOff() {
		supportTorch();
		Main main = start();
		// Blue first, so the black that follows shows the torch replaced the colour.
		click(main, R.id.btnBluePreset);
		click(main, R.id.btnFlash);
		assertEquals(IO.ScreenModes.FLASH, IO.screenMode);
		Camera camera = IO.camera;
		ShadowCamera shadowCamera = Shadows.shadowOf(camera);
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
		assertTrue(shadowCamera.isPreviewing());
		assertEquals(0xFF000000, background(main));
		assertEquals(View.VISIBLE, main.btnFlash.getVisibility());
		assertEquals(View.VISIBLE, main.npStrobeSpeed.getVisibility());
		assertEquals(View.INVISIBLE, main.sbRed.getVisibility());
		assertEquals(View.INVISIBLE, main.btnEmergency.getVisibility());

		// The second click releases the camera, clears the field and restores the controls.
		click(main, R.id.btnFlash);
		assertEquals(IO.ScreenModes.NORMAL, IO.screenMode);
		assertTrue(shadowCamera.isReleased());
		assertNull(IO.camera);
		// The start colour, "last" with nothing saved, is black.
		assertEquals(0xFF000000, background(main));
		assertEquals(View.VISIBLE, main.sbRed.getVisibility());
	}

	@Test
	public void withoutTorchModeTheUserIsTold() {
		Main main = start();
		click(main, R.id.btnFlash);
		ShadowAlertDialog alert = Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("Your device does not support Torch mode.", alert.getMessage().toString());
		click(main, R.id.btnFlash);
	}

	@Test
	public void speedBlinksTheTorchUntilBackToZero() throws InterruptedException {
		supportTorch();
		Main main = start();
		LEDStrobeControl ledstrobe = startBlinking(main);
		try {
			// Speed 1 gives a 200 ms blink delay.
			assertEquals(200, ledstrobe.lDelay);
			boolean bSeenOn = false, bSeenOff = false;
			// Polls every 20 ms, for up to 2 s, until the camera field has been seen both set and
			// null.
			long lEnd = System.currentTimeMillis() + 2000;
			while (!(bSeenOn && bSeenOff) && System.currentTimeMillis() < lEnd) {
				Camera camera = IO.camera;
				bSeenOn |= camera != null;
				bSeenOff |= camera == null;
				Thread.sleep(20);
			}
			assertTrue(bSeenOn && bSeenOff);
			// Back to 0 must end the thread within 2 s and leave the torch on steadily: camera
			// open, torch mode, previewing.
			main.npStrobeSpeed.decrement.performClick();
			ledstrobe.join(2000);
			assertFalse(ledstrobe.isAlive());
		} finally {
			// Interrupting in finally stops the thread even if an assert above fails.
			ledstrobe.interrupt();
		}
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, IO.camera.getParameters().getFlashMode());
		assertTrue(Shadows.shadowOf(IO.camera).isPreviewing());
		// Turns the torch off so the camera is released.
		click(main, R.id.btnFlash);
	}

	@Test
	public void flashButtonAlsoStopsTheBlinking() throws InterruptedException {
		supportTorch();
		Main main = start();
		LEDStrobeControl ledstrobe = startBlinking(main);
		try {
			// The flash button ends the blinking and releases the camera as well.
			click(main, R.id.btnFlash);
			ledstrobe.join(2000);
			assertFalse(ledstrobe.isAlive());
		} finally {
			ledstrobe.interrupt();
		}
		assertNull(IO.camera);
	}
}
