/*
 * Counts calls per name in a shared static map and also records the latest call time for each
 * name.
 */
package com.cmic.sso.sdk.d;

import android.text.TextUtils;

import app.config.ResourceUtils;

import java.util.HashMap;

/**
 * 用于记录函数调用情况
 */
public class a {
    public static class a_2<K, V> extends HashMap<K, V> {
    }

    public static a_2<String, String> a = new a_2<>();

    public static void a(String functionName) {
        try {
            String countstr = a.get(functionName);
            // A missing or empty entry starts at 0, so the first call stores "1"; a non-numeric
            // entry throws and is caught below.
            int count = TextUtils.isEmpty(countstr) ? 0 : Integer.parseInt(countstr);
            a.put(functionName, String.valueOf(++count));
            a.put(functionName + "Time", ResourceUtils.getCurrentTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
