/*
 * Builds the launcher activity through Robolectric's full create, start and resume cycle and
 * prints what its main screen shows. That is the background colour as eight hex digits with alpha,
 * the two message lines, and the resource names of the root layout's visible children. It asserts
 * nothing and is run for its output.
 */
package com.valridex.droidsign;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.valridex.droidsign.controls.VerticalTextView;

/**
 * Starts the app as Android would and prints what its main screen shows:
 * mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		ViewGroup rlMain = (ViewGroup) main.findViewById(R.id.rlMain);
		// The cast assumes the background is a plain colour drawable; a running strobe swaps in an
		// animation drawable and would make this line throw.
		System.out.printf("background: #%08X%n", ((ColorDrawable) rlMain.getBackground()).getColor());
		System.out.println("message line 1: " + ((VerticalTextView) main.findViewById(R.id.vtvMessage)).getText());
		System.out.println("message line 2: " + ((VerticalTextView) main.findViewById(R.id.vtvMessage2)).getText());
		StringBuilder visible = new StringBuilder();
		for (int i = 0; i < rlMain.getChildCount(); i++) {
			View view = rlMain.getChildAt(i);
			if (view.getVisibility() == View.VISIBLE) {
				visible.append(' ').append(main.getResources().getResourceEntryName(view.getId()));
			}
		}
		System.out.println("visible views:" + visible);
	}
}
