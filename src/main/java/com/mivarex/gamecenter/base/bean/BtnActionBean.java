/*
 * Describes a button action by a type code, a URL and an outer-browser flag; toString formats the
 * three values for logging.
 */
package com.mivarex.gamecenter.base.bean;

import app.sdk.util.SdkUtils;

public class BtnActionBean {

    private int type;
    private String url;
    /**
     * Only stored and returned here; no method in this class opens the URL or acts on the flag.
     */
    private boolean useOuterBrowser;

    public BtnActionBean(int type, String url, boolean useOuterBrowser) {
        this.type = type;
        this.url = url;
        this.useOuterBrowser = useOuterBrowser;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public boolean isUseOuterBrowser() {
        return useOuterBrowser;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUseOuterBrowser(boolean useOuterBrowser) {
        this.useOuterBrowser = useOuterBrowser;
    }

    @Override
    public String toString() {
        final StringBuilder double_single = SdkUtils.newBuilderFromString("BtnActionBean{");
        double_single.append("type=").append(type);
        // url is wrapped in single quotes, so a null url prints as 'null'.
        double_single.append(", url='").append(url).append('\'');
        double_single.append(", useOuterBrowser=");
        // The flag and closing brace are passed to SdkUtils.appendBoolChar, whose return value is
        // the result.
        return SdkUtils.appendBoolChar(double_single, useOuterBrowser, '}');
    }
}
