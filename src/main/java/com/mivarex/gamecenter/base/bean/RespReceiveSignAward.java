package com.mivarex.gamecenter.base.bean;

/**
 * Reply of the sign-in award claim. Callers only tell success from failure, so the payload is
 * left untyped.
 */
public class RespReceiveSignAward extends HttpResult<Object> {
}
