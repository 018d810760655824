/*
 * Runs a given action when accelerometer-style readings change fast enough to count as a shake. A
 * reading that arrives within 70 ms of the last accepted one is dropped. Each accepted reading is
 * compared with the previous one held in the public last* fields. The size of the change, divided
 * by the elapsed milliseconds and scaled by 10000, is then tested against 600.
 */
package app.floatview.listener;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class ShakeDetector implements SensorEventListener {

    /**
     * Minimum gap in milliseconds between readings that are processed.
     */
    private final int SHAKE_INTERVAL = 70;

    private final int SPEED_SHRESHOLD = 600;

    public long lastTimestamp = 0;

    public float lastX = 0;

    public float lastY = 0;

    public float lastZ = 0;


    public Runnable shakeAction;


    public ShakeDetector(Runnable shakeAction) {
        this.shakeAction = shakeAction;
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        long currentTimestamp = System.currentTimeMillis();

        long timestampInterval = currentTimestamp - lastTimestamp;


        if (timestampInterval < SHAKE_INTERVAL) {
            return;
        }

        // The timestamp only moves on accepted readings, so a burst of fast events cannot keep
        // pushing it forward.
        lastTimestamp = currentTimestamp;

        float x = sensorEvent.values[SensorManager.DATA_X];

        float y = sensorEvent.values[SensorManager.DATA_Y];

        float z = sensorEvent.values[SensorManager.DATA_Z];

        float dx = x - lastX;
        float dy = y - lastY;
        float dz = z - lastZ;


        lastX = x;
        lastY = y;
        lastZ = z;
        double amplitude = Math.sqrt(dx * dx + dy * dy + dz * dz);
        // For example, a change of length 6 over 100 ms gives 6 / 100 * 10000 = 600, which just
        // triggers. The very first reading is measured against time 0, so its speed is negligible.
        double speed = amplitude / timestampInterval * 10000;


        if (speed >= SPEED_SHRESHOLD) {
            shakeAction.run();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }


}
