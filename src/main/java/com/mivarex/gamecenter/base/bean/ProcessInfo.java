/*
 * Wraps one AppInfo, a package name paired with a process id. The outer object starts with no
 * AppInfo, so getAppInfo returns null until setAppInfo is called.
 */
package com.mivarex.gamecenter.base.bean;

public class ProcessInfo {

    private AppInfo appInfo;

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public void setAppInfo(AppInfo appInfo) {
        this.appInfo = appInfo;
    }

    public static class AppInfo{
        private String packageName;
        /**
         * Left at 0, with packageName null, until the setters run, since there is no constructor
         * taking values.
         */
        private int pid;

        public String getPackageName() {
            return packageName;
        }

        public int getPid() {
            return pid;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        @Override
        public String toString() {
            return "AppInfo{" +
                    "packageName='" + packageName + '\'' +
                    ", pid=" + pid +
                    '}';
        }
    }
}
