/*
 * Record of one app id with a last time and an ignore flag, which can be turned into a map or a
 * log string.
 */
package com.mivarex.gamecenter.base.bean;

import app.sdk.util.SdkUtils;

import java.util.HashMap;

public class BsSharkRecord {
    private String app_id;
    /**
     * A plain long; this class fixes no unit for it and runs no time arithmetic on it.
     */
    private long last_time;
    //true表示忽略
    private boolean is_ignore;

    public BsSharkRecord(String app_id, long last_time, boolean is_ignore) {
        this.app_id = app_id;
        this.last_time = last_time;
        this.is_ignore = is_ignore;
    }

    public String getApp_id() {
        return app_id;
    }

    public long getLast_time() {
        return last_time;
    }

    public boolean isIs_ignore() {
        return is_ignore;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setIs_ignore(boolean is_ignore) {
        this.is_ignore = is_ignore;
    }

    public void setLast_time(long last_time) {
        this.last_time = last_time;
    }

    /**
     * Builds a new map on each call, with keys equal to the field names and last_time and
     * is_ignore autoboxed; for example, ("x", 1000L, true) gives app_id=x, last_time=1000,
     * is_ignore=true, in HashMap's unordered iteration.
     */
    public HashMap<String,Object> toMap(){
        HashMap<String,Object> map = new HashMap<>();
        map.put("app_id",app_id);
        map.put("last_time",last_time);
        map.put("is_ignore",is_ignore);
        return map;
    }

    @Override
    public String toString() {
        final StringBuilder double_single = SdkUtils.newBuilderFromString("BsSharkRecord{");
        // app_id is appended without quotes, so a null id prints as null.
        double_single.append("app_id=").append(app_id);
        double_single.append(", last_time=").append(last_time);
        double_single.append(", is_ignore=");
        return SdkUtils.appendBoolChar(double_single, is_ignore, '}');
    }
}
