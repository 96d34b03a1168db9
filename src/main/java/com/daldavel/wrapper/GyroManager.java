/*
 * Stores the x, y and z of each accelerometer event, with x and y turned to match the display
 * rotation given at construction. getValues hands out a copy taken under the same lock the sensor
 * callback writes under, so a reader never sees a half-written triple.
 */
package com.daldavel.wrapper;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.view.Surface;

/**
 * Keeps the latest accelerometer values, turned for the display rotation, for the engine.
 */
public class GyroManager implements SensorEventListener {

	private final int rotation;
	private final float[] values = new float[3];

	public GyroManager() {
		this(0, Surface.ROTATION_0);
	}

	public GyroManager(int orientation, int rotation) {
		this.rotation = rotation;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		if (event.sensor.getType() != Sensor.TYPE_ACCELEROMETER)
			return;
		float x = event.values[0], y = event.values[1];
		synchronized (values) {
			// With x=1 and y=2: ROTATION_90 stores (-2, 1), ROTATION_180 stores (-1, -2) and
			// ROTATION_270 stores (2, -1). ROTATION_0 and any other value keep the axes as they
			// are, and z is never turned.
			switch (rotation) {
			case Surface.ROTATION_90:
				values[0] = -y;
				values[1] = x;
				break;
			case Surface.ROTATION_180:
				values[0] = -x;
				values[1] = -y;
				break;
			case Surface.ROTATION_270:
				values[0] = y;
				values[1] = -x;
				break;
			default:
				values[0] = x;
				values[1] = y;
				break;
			}
			values[2] = event.values[2];
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	public float[] getValues() {
		synchronized (values) {
			return values.clone();
		}
	}
}
