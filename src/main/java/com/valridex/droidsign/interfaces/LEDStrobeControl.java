package com.valridex.droidsign.interfaces;

import android.util.Log;

class LEDStrobeControl extends Thread {

	public long lDelay = 0;
	public AnimationControl ac = null;

	public LEDStrobeControl() {
	}

    public void cancel() {
    	//Interrupting the thread ends the strobe loop.
    	this.interrupt();
    }
    @Override 
    public void run() {
    	try {
    		// The LED flashes with equal on and off times of lDelay ms until the thread is
    		// interrupted.
    		for (;;) {
    			ac.enableCameraLED();
    			sleep(lDelay);
    			ac.disableCameraLED();
    			sleep(lDelay);	//Add equal "off" time.
    		}
    	} catch (Exception e) {
        	Log.e("**DroidSign**", "Error: " + e);
    	}
    }
}
