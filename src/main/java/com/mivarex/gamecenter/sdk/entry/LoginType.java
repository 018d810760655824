package com.mivarex.gamecenter.sdk.entry;

/**
 * Kind of login a game asks for; LOGIN is the default when the request names none.
 */
public enum LoginType {
    LOGIN
}
