package com.mivarex.gamecenter.base.bean;

/**
 * Names of the system's mode manager and of its static listener methods, which the window service
 * looks up by reflection. On a system without that class the lookup fails and the service goes on
 * without mode callbacks.
 */
public class DrariRelManager {
    public static final String name = "com.drarirel.core.DrariRelManager";
    public static final String registerListener = "registerListener";
    public static final String unregisterListener = "unregisterListener";
}
