/*
 * Reports a shake whenever a single accelerometer reading's magnitude exceeds 2.7 g. Each such
 * reading calls the listener again. The class never registers itself with sensorManager, so
 * whoever holds the public fields must register and unregister it.
 */
package com.zensavia.ui.helper;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Tells its listener when the accelerometer passes the shake threshold.
 */
public class ShakeDetector implements SensorEventListener {

    /**
     * Acceleration, in g, above which a reading counts as a shake
     */
    public static final float SHAKE_THRESHOLD_GRAVITY = 2.7f;

    public interface OnShakeListener {
        void onShake();
    }

    public Context context;
    public SensorManager sensorManager;
    public Sensor sensor;
    private OnShakeListener onShakeListener;

    public ShakeDetector(Context context) {
        this.context = context;
    }

    public void setOnShakeListener(OnShakeListener onShakeListener) {
        this.onShakeListener = onShakeListener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // No listener, or fewer than three axes, means the reading is ignored.
        if (onShakeListener == null || event.values == null || event.values.length < 3) {
            return;
        }
        // Each axis is divided by standard gravity to get g, and a phone at rest reads about 1 g.
        // For example, (20, 15, 9.81) gives about 2.04, 1.53 and 1.0 g, a magnitude of about 2.74,
        // which is above 2.7 and fires.
        float gX = event.values[0] / SensorManager.GRAVITY_EARTH;
        float gY = event.values[1] / SensorManager.GRAVITY_EARTH;
        float gZ = event.values[2] / SensorManager.GRAVITY_EARTH;
        if (Math.sqrt(gX * gX + gY * gY + gZ * gZ) > SHAKE_THRESHOLD_GRAVITY) {
            onShakeListener.onShake();
        }
    }

    /**
     * Accuracy changes do not affect detection.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
