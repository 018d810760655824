/*
 * Key-value store of device details, in which a stored entry overrides the platform value, and
 * which is shared through a single holder instance.
 */
package app.info;

import android.annotation.SuppressLint;
import android.os.Build;

import java.util.HashMap;

public final class DeviceInfoStore {

    public final HashMap<String, Object> values;

    public DeviceInfoStore(EmptyTask empty) {
        values = new HashMap<>();
    }

    public String getModel() {
        return getString("model", Build.MODEL);
    }

    public String getString(String key, String defaultValue) {
        // The check is by key presence, so a key mapped to null gives the string "null" rather
        // than the default.
        return values.containsKey(key)? String.valueOf(values.get(key)) : defaultValue;
    }

    @SuppressLint("StaticFieldLeak")
    public static class DeviceInfoHolder {
        /**
         * Created the first time the holder class is used, with no task passed in.
         */
        public static final DeviceInfoStore INSTANCE = new DeviceInfoStore(null);
    }
}
