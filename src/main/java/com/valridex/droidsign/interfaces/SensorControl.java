package com.valridex.droidsign.interfaces;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.view.GestureDetector;

/////////////////////////////////////////////////////////////////////////////////
///////////                   -- SENSOR CONTROL --                      /////////
/////////////////////////////////////////////////////////////////////////////////
public class SensorControl extends GestureControl implements SensorEventListener
{
	// On Accuracy Changed
	public void onAccuracyChanged(Sensor sensor, int accuracy){ }

	// On Sensor Changed
	public void onSensorChanged(SensorEvent event){ }

	// Init Sensor Controls
	protected void initSensorControls()
	{
		// Assign a gesture scanner
		gestureScanner = new GestureDetector(getBaseContext(), this);
	}
}
