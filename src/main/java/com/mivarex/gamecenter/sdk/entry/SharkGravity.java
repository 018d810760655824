package com.mivarex.gamecenter.sdk.entry;

/**
 * Where a game's float ball sits; a new SharkGameEntry starts at S_TOP_RIGHT.
 */
public enum SharkGravity {
    S_TOP_RIGHT
}
