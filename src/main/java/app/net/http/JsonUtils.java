/*
 * Wraps one shared Gson instance for reading and writing JSON. HTML escaping is off, so characters
 * such as <, > and & are written literally rather than as unicode escapes.
 */
package app.net.http;

import java.lang.reflect.Type;

public class JsonUtils {
    public static final com.google.gson.Gson gson;

    static {
        com.google.gson.GsonBuilder gsonBuilder = new com.google.gson.GsonBuilder();
        gsonBuilder.disableHtmlEscaping();
        gson = gsonBuilder.create();
    }

    public static <T> T fromJson(String json,Type t){
        return gson.fromJson(json,t);
    }

    /**
     * Gson returns boxed values for primitive classes, but int.class.cast rejects any non-null
     * object, so the class is swapped for its wrapper first. fromJson("5", int.class) thus yields
     * Integer 5 instead of throwing ClassCastException.
     */
    public static <T> T fromJson(String json, Class<T> classOfT) {
        Object object =  gson.fromJson(json, classOfT);
        // 基本类型换成包装类型，才能 cast
        if (classOfT == int.class) {
            classOfT = (Class<T>) Integer.class;
        } else if (classOfT == float.class) {
            classOfT = (Class<T>) Float.class;
        } else if (classOfT == byte.class) {
            classOfT = (Class<T>) Byte.class;
        } else if (classOfT == double.class) {
            classOfT = (Class<T>) Double.class;
        } else if (classOfT == long.class) {
            classOfT = (Class<T>) Long.class;
        } else if (classOfT == char.class) {
            classOfT = (Class<T>) Character.class;
        } else if (classOfT == boolean.class) {
            classOfT = (Class<T>) Boolean.class;
        } else if (classOfT == short.class) {
            classOfT = (Class<T>) Short.class;
        } else if (classOfT == void.class) {
            classOfT = (Class<T>) Void.class;
        }
        return classOfT.cast(object);
    }

    public static String toJson(Object src) {
        return gson.toJson(src);
    }
}
