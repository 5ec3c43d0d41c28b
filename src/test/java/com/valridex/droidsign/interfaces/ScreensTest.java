/*
 * Checks the options menu and the screens it opens, plus the candle and settings screens, each
 * started for a result by the launcher activity. follow takes the next such intent, checks its
 * target class and request code, and builds that screen from the intent so the screen receives the
 * same extras. Most tests then close the screen with Back or the menu key and check that the
 * static screen mode is back to NORMAL.
 */
package com.valridex.droidsign.interfaces;

import static com.valridex.droidsign.interfaces.MainTest.background;
import static com.valridex.droidsign.interfaces.MainTest.click;
import static com.valridex.droidsign.interfaces.MainTest.start;
import static com.valridex.droidsign.interfaces.MainTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import android.app.Activity;
import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import com.valridex.droidsign.About;
import com.valridex.droidsign.Candle;
import com.valridex.droidsign.Help;
import com.valridex.droidsign.Main;
import com.valridex.droidsign.R;
import com.valridex.droidsign.controls.Preferences;

/**
 * The options menu and the screens it and the candle button open.
 */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("deprecation")
public class ScreensTest {

	/** Starts the screen that the activity asked for with the given request code. */
	static <T extends Activity> T follow(Activity activity, Class<T> screen, int iRequestCode) {
		// Takes the next intent started for a result; a null here means nothing was started.
		ShadowActivity.IntentForResult started = Shadows.shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(screen.getName(), started.intent.getComponent().getClassName());
		assertEquals(iRequestCode, started.requestCode);
		// Building from the started intent hands its extras, such as the background colour
		// resource, to the new screen.
		return Robolectric.buildActivity(screen, started.intent).setup().get();
	}

	@Test
	public void settingsButtonOpensTheMenu() {
		Main main = start();
		// The tap shows the controls, which the settings button needs in order to be clicked.
		tap(main);
		click(main, R.id.btnSettings);
		// Opening the menu hides the controls.
		assertEquals(IO.eVisibility.OFF, main.controlvisibility);
		// A popup menu supplies an empty Menu for onCreateOptionsMenu to fill; it must return true
		// and add exactly three items.
		Menu menu = new PopupMenu(main, main.btnSettings).getMenu();
		assertTrue(main.onCreateOptionsMenu(menu));
		assertEquals(3, menu.size());
		assertEquals("About", menu.findItem(R.id.menu_about).getTitle().toString());
		assertEquals("Help", menu.findItem(R.id.menu_help).getTitle().toString());
		assertEquals("Settings", menu.findItem(R.id.menu_settings).getTitle().toString());
	}

	@Test
	public void aboutAndHelpCloseOnBackAndTheMenuKey() {
		Main main = start();
		Shadows.shadowOf(main).clickMenuItem(R.id.menu_about);
		// About is started with the ABOUT ordinal as its request code and Help with the HELP
		// ordinal.
		About about = follow(main, About.class, IO.ScreenModes.ABOUT.ordinal());
		about.onBackPressed();
		assertTrue(about.isFinishing());
		assertEquals(IO.ScreenModes.NORMAL, IO.screenMode);

		Shadows.shadowOf(main).clickMenuItem(R.id.menu_help);
		Help help = follow(main, Help.class, IO.ScreenModes.HELP.ordinal());
		// The menu key opens the options menu, which acts as Back here.
		help.openOptionsMenu();
		assertTrue(help.isFinishing());
		assertEquals(IO.ScreenModes.NORMAL, IO.screenMode);
	}

	@Test
	public void aboutButtonsOpenTheirLinks() {
		Main main = start();
		Shadows.shadowOf(main).clickMenuItem(R.id.menu_about);
		About about = follow(main, About.class, IO.ScreenModes.ABOUT.ordinal());
		String[][] links = { { "Donate", "https://www.paypal.com/cgi-bin/webscr?cmd=_s-xclick&hosted_button_id=YOUR_BUTTON_ID" },
				{ "Facebook", "http://www.facebook.com/ExampleDeveloper" }, { "More apps", "market://search?q=pub:Example-Developer" } };
		ArrayList<View> buttons = new ArrayList<View>();
		for (String[] link : links) {
			// findViewsWithText appends to the list, so the last entry is the button just found
			// for this label.
			about.getWindow().getDecorView().findViewsWithText(buttons, link[0], View.FIND_VIEWS_WITH_TEXT);
			assertTrue(buttons.get(buttons.size() - 1).performClick());
			// Each button must fire a VIEW intent carrying its own link.
			Intent intent = Shadows.shadowOf(about).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			assertEquals(link[1], intent.getDataString());
		}
		// With nothing to open a link, the app carries on.
		Shadows.shadowOf(about.getApplication()).checkActivities(true);
		assertTrue(buttons.get(0).performClick());
		assertFalse(about.isFinishing());
	}

	@Test
	public void candleButtonOpensTheCandleUntilBack() {
		Main main = start();
		tap(main);
		click(main, R.id.btnCandle);
		// The candle screen gets the NORMAL ordinal, so its mode must come from its own create
		// step.
		Candle candle = follow(main, Candle.class, IO.ScreenModes.NORMAL.ordinal());
		assertEquals(IO.ScreenModes.CANDLE, IO.screenMode);
		candle.onBackPressed();
		assertTrue(candle.isFinishing());
		assertEquals(IO.ScreenModes.NORMAL, IO.screenMode);
	}

	@Test
	public void settingsTakeEffectAtTheNextTapAndStart() {
		Main main = start();
		Shadows.shadowOf(main).clickMenuItem(R.id.menu_settings);
		Preferences settings = follow(main, Preferences.class, IO.ScreenModes.NORMAL.ordinal());
		// Main passes the black background's colour resource as the extra.
		assertEquals(R.color.cBlackBackground, settings.getIntent().getIntExtra("background", 0));
		String[] keys = { "pref_allowbrightness", "pref_allowcandle", "pref_allowemergency", "pref_allowflash", "pref_allowmessaging",
				"pref_allowpresets", "pref_allowstrobe", "pref_allowswipe", "pref_savemessaging" };
		// Every allow switch and save messaging starts checked.
		for (String key : keys) {
			assertTrue(((CheckBoxPreference) settings.findPreference(key)).isChecked());
		}
		((CheckBoxPreference) settings.findPreference("pref_allowcandle")).setChecked(false);
		((ListPreference) settings.findPreference("pref_startmode")).setValue("green");
		settings.onBackPressed();

		// The next tap rereads the allow switches: candle is hidden and emergency still shows.
		tap(main);
		assertEquals(View.INVISIBLE, main.btnCandle.getVisibility());
		assertEquals(View.VISIBLE, main.btnEmergency.getVisibility());
		// A fresh start reads the green start mode.
		assertEquals(0xFF00FF00, background(start()));
	}
}
