package com.valridex.droidsign.interfaces;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Maps touch gestures to mode changes; swipes switch flashlight mode and taps toggle controls.
 */
class GestureControl extends AnimationControl implements GestureDetector.OnGestureListener {

	// Gesture Scanner
	GestureDetector			gestureScanner;
	private static final int	SWIPE_MAX_OFF_PATH		= 250;
	private static final int	SWIPE_MIN_DISTANCE		= 120;
	private static final int	SWIPE_THRESHOLD_VELOCITY	= 200;

	/**
	 * Everytime our activity is touched
	 *
	 * @return controlled by gestures or return false
	 */
	@Override
	public boolean onTouchEvent(MotionEvent me) {
		// Overlay screens ignore gestures so their own views get the touches.
		if (screenMode != IO.ScreenModes.ABOUT && screenMode != IO.ScreenModes.HELP && screenMode != IO.ScreenModes.CANDLE) {
			return gestureScanner.onTouchEvent(me);
		} else {
			return false;
		}
	}

	/**
	 * When the user flings the screen
	 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		try {
			// Reread on every fling so a changed setting applies at once.
			bAllowSwipe = prefs.getBoolean("pref_allowswipe", true);

			// A fling drifting more than 250 px vertically is not treated as a horizontal swipe.
			if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH) {
				return false;
			}

			if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
				// Swipe right to left
				if (bAllowSwipe) {
					// Both swipe directions clear the strobe speed before switching so the new
					// mode starts steady.
					npStrobeSpeed.value = 0;
					npStrobeSpeed.valueText.setText("0");
					swapFlashlightMode();
				}
			} else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
				// Swipe left to right
				if (bAllowSwipe) {
					npStrobeSpeed.value = 0;
					npStrobeSpeed.valueText.setText("0");
					swapFlashlightMode();
				}
			} else if (e1.getY() - e2.getY() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
				// Swipe bottom to top
			} else if (e2.getY() - e1.getY() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
				// Swipe top to bottom
			}
		} catch (Exception e) {
			// nothing
		}
		// Always reports handled, even if the exception above was swallowed.
		return true;
	}

	/**
	 * When the user scrolls/drags the screen
	 */
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		try {
			if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE) {
				// Swipe right to left
			} else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE) {
				// Swipe left to right
			} else if (e1.getY() - e2.getY() > SWIPE_MIN_DISTANCE) {
				// Swipe bottom to top
			} else if (e2.getY() - e1.getY() > SWIPE_MIN_DISTANCE) {
				// Swipe top to bottom
			}
		} catch (Exception e) {
			// nothing
		}
		return true;
	}

	/**
	 * When the user single taps the screen
	 */
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		// Only normal and emergency modes show or hide controls on tap; other modes ignore taps.
		switch (screenMode) {
			case NORMAL:
				toggleControlVisibility();
				break;
			case EMERGENCY:
				toggleControlVisibility();
				break;
		}
		return true;
	}

	@Override
	// Ignore
	public boolean onDown(MotionEvent e) {
		// Must return true or the detector will not deliver later fling and tap events.
		return true;
	}

	@Override
	// Ignore
	public void onLongPress(MotionEvent e) {
	}

	@Override
	// Ignore
	public void onShowPress(MotionEvent e) {
	}
}
