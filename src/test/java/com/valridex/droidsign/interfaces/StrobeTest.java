/*
 * Checks the strobe. A non-zero speed on the picker turns the background into a running animation
 * of black and the current colour. In emergency mode it becomes a five-frame pattern on both the
 * background and the split light, and speed 0 restores the plain colour. strobe checks that the
 * animation is running before the tests read its frames.
 */
package com.valridex.droidsign.interfaces;

import static com.valridex.droidsign.interfaces.MainTest.background;
import static com.valridex.droidsign.interfaces.MainTest.click;
import static com.valridex.droidsign.interfaces.MainTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.valridex.droidsign.Main;
import com.valridex.droidsign.R;

/**
 * The strobe speed picker and the strobes it drives.
 */
@RunWith(RobolectricTestRunner.class)
public class StrobeTest {

	static AnimationDrawable strobe(View view) {
		// Throws a ClassCastException if the background is still a plain colour.
		AnimationDrawable animation = (AnimationDrawable) view.getBackground();
		assertTrue(animation.isRunning());
		return animation;
	}

	@Test
	public void speedBlinksTheBackgroundBlackAndColourAndZeroStopsIt() {
		Main main = start();
		click(main, R.id.btnRedPreset);
		main.npStrobeSpeed.increment.performClick();
		AnimationDrawable animation = strobe(IO.rlMain);
		assertEquals(2, animation.getNumberOfFrames());
		// Speed 1 gives 50 ms frames and speed 2 gives 100 ms, so at these speeds a frame lasts 50
		// ms times the speed.
		assertEquals(50, animation.getDuration(0));
		assertEquals(0xFF000000, ((ColorDrawable) animation.getFrame(0)).getColor());
		assertEquals(0xFFFF0000, ((ColorDrawable) animation.getFrame(1)).getColor());
		main.npStrobeSpeed.increment.performClick();
		assertEquals("2", main.npStrobeSpeed.valueText.getText().toString());
		assertEquals(100, strobe(IO.rlMain).getDuration(1));
		main.npStrobeSpeed.decrement.performClick();
		main.npStrobeSpeed.decrement.performClick();
		// Two steps down reach 0, and plain red returns as the background.
		assertEquals(0xFFFF0000, background(main));
		// A third step at 0 keeps the value at 0.
		main.npStrobeSpeed.decrement.performClick();
		assertEquals(0, main.npStrobeSpeed.value.intValue());
		assertEquals("0", main.npStrobeSpeed.valueText.getText().toString());
	}

	@Test
	public void emergencySpeedRunsThePolicePattern() {
		Main main = start();
		click(main, R.id.btnEmergency);
		main.npStrobeSpeed.increment.performClick();
		AnimationDrawable police = strobe(IO.rlMain);
		assertEquals(5, police.getNumberOfFrames());
		// At speed 1 the checked police frames last 225 ms, on the background and the split light
		// alike.
		assertEquals(225, police.getDuration(4));
		AnimationDrawable split = strobe(main.ivSplitLight);
		assertEquals(5, split.getNumberOfFrames());
		assertEquals(225, split.getDuration(0));
		main.npStrobeSpeed.decrement.performClick();
		assertEquals(0xFFFF0000, background(main));
	}
}
