package app.net.http;

import java.lang.reflect.Type;

public class JsonUtils {
    public static final f.h.a.j_2 gson;

    static {
        f.h.a.k_2 gsonBuilder = new f.h.a.k_2();
        gsonBuilder.j = false;
        gson = gsonBuilder.a();
    }

    public static <T> T fromJson(String json,Type t){
        return gson.b(json,t);
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        Object object =  gson.b(json, classOfT);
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
        return gson.f(src);
    }
}
