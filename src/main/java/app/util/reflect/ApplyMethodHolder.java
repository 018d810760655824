/*
 * Looks up SharedPreferences.Editor.apply once by reflection at class load; the field stays null
 * if the method is absent.
 */
package app.util.reflect;

import android.content.SharedPreferences;

import java.lang.reflect.Method;

public class ApplyMethodHolder {
    public static final Method applyMethod;

    static {
        Method method = null;
        try {
            method = SharedPreferences.Editor.class.getMethod("apply");
        } catch (NoSuchMethodException e) {
        }
        applyMethod = method;
    }
}
