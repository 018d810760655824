/*
 * Maps a JSON description of an intent through Gson's SerializedName, covering action, names,
 * category, URI, flag, download URL and a list of typed key/value extras. All fields are public.
 */
package com.mivarex.gamecenter.base.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IntentLink {

    @SerializedName("action")
    public String action;
    @SerializedName("appName")
    public String appName;
    @SerializedName("category")
    public String category;
    @SerializedName("clsName")
    public String clsName;
    @SerializedName("downloadUrl")
    public String downloadUrl;
    @SerializedName("flag")
    public int flag;
    @SerializedName("pkgName")
    public String pkgName;
    @SerializedName("uri")
    public String uri;
    /**
     * Each Extra keeps its value as a string next to a type string that names how the value is
     * meant to be read.
     */
    @SerializedName("extras")
    public List<Extra> extras;

    public static class Extra {
        @SerializedName("key")
        public String key;
        @SerializedName("type")
        public String type;
        @SerializedName("value")
        public String value;
    }

}
