package com.valridex.stringutilities;

/**
 * String helpers shared by the app's screens.
 */
public class GenericUtilities {

	// True when the string holds no data: null, empty or only spaces.
	public static boolean checkNoData(String strData) {
		// Null is tested first, so trim never runs on null.
		return strData == null || strData.trim().length() == 0;
	}
}
