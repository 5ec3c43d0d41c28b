package com.valridex.droidsign.controls;

import java.lang.reflect.Method;

import android.os.IBinder;

/**
 * Switches the flashlight LED through the hidden "hardware" system service of devices that have
 * one; elsewhere the constructor throws and the camera's torch mode does the work.
 */
public class DroidLED {

	private Object	svc;
	private Method	setFlashlightEnabled;

	public DroidLED() throws Exception {
		Class<?> serviceManager = Class.forName("android.os.ServiceManager");
		// getService is static, hence the null target.
		Object hardwareService = serviceManager.getMethod("getService", String.class).invoke(null, "hardware");
		Class<?> stub = Class.forName("android.os.IHardwareService$Stub");
		svc = stub.getMethod("asInterface", IBinder.class).invoke(null, hardwareService);
		setFlashlightEnabled = svc.getClass().getMethod("setFlashlightEnabled", boolean.class);
	}

	public void enable(boolean bEnable) throws Exception {
		// Any error the service raises reaches the caller wrapped in InvocationTargetException.
		setFlashlightEnabled.invoke(svc, bEnable);
	}
}
