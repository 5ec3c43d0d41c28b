package com.valridex.droidsign.interfaces;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.valridex.droidsign.About;
import com.valridex.droidsign.Help;
import com.valridex.droidsign.R;
import com.valridex.droidsign.controls.Preferences;

/////////////////////////////////////////////////////////////////////////////////
//////////                     -- MENU CONTROLS --                       ////////
/////////////////////////////////////////////////////////////////////////////////
public class MenuControl extends SensorControl
{
	// On Settings Click
	protected final View.OnClickListener showSettings = new View.OnClickListener() { public void onClick(View Obj){ openOptionsMenu();} };

	// On Create
	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		// Application On Create
		super.onCreate(savedInstanceState);

		// Get the default share preferences
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
	}

/////////////////////////////////////////////////////////////////////////////////
//////////                     -- OPTION MENU --                         ////////
/////////////////////////////////////////////////////////////////////////////////
	// On Create Options Menu
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// If we're in any window other then the main window, don't do anything
		if( screenMode == IO.ScreenModes.ABOUT || screenMode == IO.ScreenModes.HELP || screenMode == IO.ScreenModes.CANDLE ) { }
		else
		{
			// Inflate the menu item
			MenuInflater inflater = getMenuInflater();
			inflater.inflate(R.menu.menu, menu);
		}

		// Returns true even when nothing was inflated, so the menu is still shown (empty) in
		// non-main screens.
		return true;
	}

	// On Prepare Options Menu
	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{
		// If we're in any window other then the main window, go back
		if( screenMode == IO.ScreenModes.ABOUT || screenMode == IO.ScreenModes.HELP || screenMode == IO.ScreenModes.CANDLE )
		{
			// In the About, Help or Candle screens the menu key acts as back, so those screens
			// never show the options menu.
			onBackPressed();
		}
		else
		{
			// The result of the base call is ignored; this method always returns true.
			super.onPrepareOptionsMenu(menu);

			// Toggle the control visibility while the controls are on
			switch( controlvisibility )
			{
				// Only the ON state is acted on, so each time the menu opens while the controls
				// are showing, they are toggled off; other states fall through unchanged.
				case ON: { toggleControlVisibility(); break; }
			}
		}

		// Return default behavior
		return true;
	}

	// On Options Menu Item Selected
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Handle item selection
		switch(item.getItemId())
		{
			case R.id.menu_about:    { screenMode = IO.ScreenModes.ABOUT;  displayAboutInfo();     return true; }
			case R.id.menu_help:     { screenMode = IO.ScreenModes.HELP;   displayHelpInfo();      return true; }
			// Settings is launched with the mode reset to NORMAL, so its request code is NORMAL's
			// ordinal.
			case R.id.menu_settings: { screenMode = IO.ScreenModes.NORMAL;	displaySettingsMenu();  return true; }
			// Unknown items reset the mode to NORMAL and return false so the framework can handle
			// them.
			default:                 { screenMode = IO.ScreenModes.NORMAL;  return false; }
		}
	}

	// Display About Info
	private void displayAboutInfo()
	{
		Intent intent = new Intent( this , About.class );
		// The request code is the ordinal of the screen mode just set, so reordering
		// IO.ScreenModes changes the codes the result handler receives.
		startActivityForResult( intent , screenMode.ordinal() );
		overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
	}

	// Display Help Info
	private void displayHelpInfo()
	{
		Intent intent = new Intent( this , Help.class );
		startActivityForResult( intent , screenMode.ordinal() );
		overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
	}

	// Display Settings Menu
	private void displaySettingsMenu()
	{
		Intent intent = new Intent( this , Preferences.class );
		// Passes a colour resource id, not a colour value, under the "background" key.
		intent.putExtra("background", R.color.cBlackBackground);
		startActivityForResult( intent , screenMode.ordinal() );
		overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
	}

	// On Donate Click Event
	@SuppressWarnings("deprecation")
	public void donateClickEvent( View view )
	{
		// startActivity throws when no app can handle the link (for example, with no market app
		// installed); the error is only logged.
		try
		{
		    Intent i = new Intent(Intent.ACTION_VIEW);
		    i.setData(Uri.parse("https://www.paypal.com/cgi-bin/webscr?cmd=_s-xclick&hosted_button_id=YOUR_BUTTON_ID"));
		    startActivity(i);
		}
		catch( Exception e )
		{
			outputDebugMessage("donateClickEvent Error: " + e);
		}
	}

	// On Facebook Click Event
	@SuppressWarnings("deprecation")
	public void facebookClickEvent( View view )
	{
		try
		{
		    Intent i = new Intent(Intent.ACTION_VIEW);
		    i.setData(Uri.parse("http://www.facebook.com/ExampleDeveloper"));
		    startActivity(i);
		}
		catch( Exception e )
		{
			// This message reuses the donate label, so logs from the Facebook link read as donate
			// errors.
			outputDebugMessage("donateClickEvent Error: " + e);
		}
	}

	// Open the publisher's apps in the market
	@SuppressWarnings("deprecation")
	public void linkValriDexApps( View view )
	{
		try
		{
		    Intent i = new Intent(Intent.ACTION_VIEW);
		    i.setData(Uri.parse("market://search?q=pub:Example-Developer"));
		    startActivity(i);
		}
		catch( Exception e )
		{
			outputDebugMessage("linkValriDexApps Error: " + e);
		}
	}
}
