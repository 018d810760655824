package com.mivarex.gamecenter.base.bean;

/**
 * A service request handed to the carrier activity as JSON: the sync fields of BaseSyncActionBean,
 * the window code (type) to open, and the url, name and desc of the app to install.
 */
public class BsRequestServiceAction extends BaseSyncActionBean {

    private int type;

    private String url;
    private String name;
    private String desc;

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
